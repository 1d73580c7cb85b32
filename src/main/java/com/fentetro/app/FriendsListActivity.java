package com.fentetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Lists the friends handed in as the "jsondata" extra (the Graph API's JSON array of
 * {"id","name"}), one row per name.
 */
public class FriendsListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> nombres = new ArrayList<>();
        try {
            // A missing or unparsable extra, or an entry without "name", ends the loop; names read
            // before the failure stay in the list.
            JSONArray amigos = new JSONArray(getIntent().getStringExtra("jsondata"));
            for (int i = 0; i < amigos.length(); i++) {
                nombres.add(amigos.getJSONObject(i).getString("name"));
            }
        } catch (JSONException e) {
            // The exception is only logged, so the screen still opens, possibly with fewer rows or
            // none.
            e.printStackTrace();
        }
        ListView lista = new ListView(this);
        // This ArrayAdapter constructor needs activity_listview to be a single TextView.
        lista.setAdapter(new ArrayAdapter<>(this, R.layout.activity_listview, nombres));
        setContentView(lista);
    }
}
