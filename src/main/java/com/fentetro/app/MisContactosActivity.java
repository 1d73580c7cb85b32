/*
 * Lets the user pick a friend to challenge and a role. On creation it clears the stored opponent,
 * loads the language for the labels, and fetches the friend list from the Facebook Graph
 * /me/friends call in the background. It fills the names list and a matching list of IDs. Tapping
 * a friend reads that friend's reto value in Firebase once. "00" saves the chosen role and the
 * opponent through Almacenamiento and closes the screen. Any other value clears the opponent and
 * shows a toast. The two check boxes act as a pair in which exactly one is checked.
 */
package com.fentetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.fentetro.app.idioma.Lengua;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MisContactosActivity extends Activity {

    /**
     * Names in Graph order. This list backs both adapters, and index i here and in contactosID
     * refer to the same friend.
     */
    public ArrayList<String> friends = new ArrayList<>();
    ArrayList<String> contactosID = null;
    /**
     * Set on any tap on a friend, even when that friend turns out to be busy.
     */
    public boolean seleccioneRival = false;
    public String sId;
    public String sNom;

    public String pbaReto = "";

    final FirebaseDatabase firebaseDB = FirebaseDatabase.getInstance();
    DatabaseReference refeDB_SuId;
    DatabaseReference refeDB_SuEstadoReto = null;
    DatabaseReference refeDB_Usuarios = firebaseDB.getReference("usuarios/");


    public ArrayAdapter adapter;
    /**
     * The adapter that is actually attached to the list view, once the friend list has arrived.
     */
    public ArrayAdapter<String> adaptadorMio;
    public ListView listView;

    public CheckBox checkFentetro;
    public CheckBox checkSteel;

    private TextView tvSelectRol;
    private TextView tvDesafiarA;
    public Lengua habla;
    public String idioma;
    public Almacenamiento db_sqlite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mis_contactos);

        contactosID = new ArrayList<String>();

        adapter = new ArrayAdapter(this, R.layout.activity_listview, friends);
        adaptadorMio = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, friends);

        listView = findViewById(R.id.ListViewMisContactos);

        checkSteel = findViewById(R.id.CheckSteel);
        checkFentetro = findViewById(R.id.CheckGulu);
        checkFentetro.setChecked(true);
        checkSteel.setChecked(false);

        habla = new Lengua();
        db_sqlite = new Almacenamiento(getApplicationContext());
        // Clears Des row 1 with "-" so that leaving without choosing keeps no earlier opponent.
        db_sqlite.actualizarDesafiado(1,"-","-");
        // May be null if no Config row exists. It is passed to Lengua as it is.
        idioma = db_sqlite.getIdioma();

        tvSelectRol = findViewById(R.id.TvSelectRol);
        tvDesafiarA = findViewById(R.id.TvDesafiarA);
        tvSelectRol.setText(habla.getContRol(idioma));
        tvDesafiarA.setText(habla.getContDesafiarA(idioma));


        // Until this callback runs, the list view has no adapter, so nothing can be tapped.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/friends", null, HttpMethod.GET, new GraphRequest.Callback() {
            public void onCompleted(GraphResponse response) {
                try {
                    // A failed request has no JSON body, and then no friend is listed.
                    if (response.getJSONObject() == null) {
                        return;
                    }
                    JSONArray rawName = response.getJSONObject().getJSONArray("data");
                    String nId;
                    String nName;

                    for (int i = 0; i < rawName.length(); i++) {
                        JSONObject row = rawName.getJSONObject(i);

                        nId = row.getString("id");
                        nName = row.getString("name");

                        friends.add(nName);
                        // Both lists start empty and i counts up from 0, so add(i, ...) appends.
                        // With rows [A, B], friends is [A, B] and contactosID is [idA, idB], and a
                        // tap at position 1 selects idB.
                        contactosID.add(i, nId);
                    }

                    // Attaching the adapter after the loop shows every friend at once. If a row
                    // lacks "id" or "name", the exception skips this step and no list is shown.
                    listView.setAdapter(adaptadorMio);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).executeAsync();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                seleccioneRival = true;

                sId = contactosID.get(position);
                // The item text at this position is the same entry as friends.get(position).
                sNom = listView.getItemAtPosition(position).toString();

                // The path is usuarios/<friend id>/reto/.
                refeDB_SuEstadoReto = firebaseDB.getReference("usuarios/" + sId + "/reto/");
                // Reads the value once, so no listener stays attached after the answer.
                refeDB_SuEstadoReto.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A missing reto node (the friend never opened the app) reads "null",
                        // so that friend is not free.
                        String dato = String.valueOf(snapshot.getValue());

                        // "00": el rival no esta jugando
                        if (dato.equals("00"))
                        {
                            String sRol = "";
                            if ( checkFentetro.isChecked() )
                            {
                                // "LG" means the Fentetro role and "ST" the Steel role.
                                sRol = "LG";
                            // Seleccione ser Fentetro
                            }
                            else
                            {
                                sRol = "ST";
                            }

                            // Role and opponent are written before finish() so they stay in SQLite
                            // after this activity closes.
                            db_sqlite.actualizarMiRol(sRol);
                            db_sqlite.actualizarDesafiado(1,sId,sNom);
                            finish();

                        }
                        else
                        {
                            // Resets the opponent so a busy friend is never left stored.
                            db_sqlite.actualizarDesafiado(1,"-","-");
                            Toast.makeText(getApplicationContext(), sNom + " is playing", Toast.LENGTH_LONG).show();
                        }


                    }

                    // A denied or failed read stores nothing and shows no message.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }
        });

        // Setting both boxes on every click means clicking an already checked box cannot uncheck
        // it, so one role is always selected.
        checkSteel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                checkFentetro.setChecked(false);
                checkSteel.setChecked(true);
            }

        });

        checkFentetro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                checkFentetro.setChecked(true);
                checkSteel.setChecked(false);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if ( seleccioneRival )
        {
        }
    }



}
