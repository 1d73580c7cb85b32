/*
 * Runs the game's start screen. It restores the language, audio and character choices from local
 * SQLite storage, shows the localized story, loops background music, animates four images once per
 * second, and starts a local game with the chosen settings. When a Facebook login exists, it also
 * signs into Firebase and coordinates online challenges through each player's node under
 * usuarios/, whose reto field moves through values such as SI, EE, AC, EC and 00. The challenger
 * picks a rival in MisContactosActivity, and onRestart writes the challenge into both nodes. On
 * the challenged device, the reto listener shows an accept dialog; once both nodes hold AC, each
 * device opens EnRedActivity through jugarEnRed. limpiarBase resets the local node, and the
 * rival's node only while it still points back, on a stale first reto value, a declined challenge,
 * or destruction.
 */
package com.fentetro.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.fentetro.app.RestAPI.EndPoints;
import com.fentetro.app.RestAPI.adapter.RestApiAdapter;
import com.fentetro.app.RestAPI.model.UsuarioResponse;
import com.fentetro.app.idioma.Lengua;
import com.fentetro.app.runnables.AnimacionPantallaHistoria;
import com.fentetro.app.util.IabException;
import com.fentetro.app.util.IabHelper;
import com.fentetro.app.util.IabResult;
import com.fentetro.app.util.Inventory;
import com.fentetro.app.util.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both IabHelper callbacks so startProductosCliente can pass the activity itself as the
 * setup listener; the setup result decides between setting the premium flag and loading a banner
 * ad.
 */
public class activity_historia extends Activity implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener{


    /**
     * Collects Facebook login results. onActivityResult forwards to it, and without that
     * forwarding the LoginButton callback registered in onCreate never runs.
     */
    private CallbackManager callbackManager;
    private LoginButton loginButton;
    /**
     * Created with the activity on the main thread, so the Runnables that the animation thread
     * posts here run on the UI thread and may touch the ImageViews.
     */
    private Handler handlerAnimaciones = new Handler();

    Spinner pais;
    Spinner audio,jugador;
    CheckBox chek_modo;
    /**
     * Background loop started by hiloAnimaciones and stopped by the interrupt in onDestroy.
     */
    private Thread threadAnimaciones;

    public Lengua habla;
    private String historiaTxt = "";
    public String lengua;
    public String strAudio;
    ImageView iv_ja1,iv_ja2,iv_ja3,iv_jb;
    public MediaPlayer mp_principal;

    private IabHelper  billingHelper;
    /**
     * Set to true only when the billing inventory reports the premium product.
     */
    boolean comproElProducto = false;
    private Context context = this;

    /**
     * Assigned in inicializar, which runs before any spinner listener is attached, so the pais
     * listener and the play button can write to it.
     */
    private Almacenamiento db_sqlite;

    private TextView textViewDesafiado;
    private ProgressBar progressBar;
    private LinearLayout ll_progresBar;
    private LinearLayout ll_Face;
    public Button tvDesafiar;

    //Firebase
    private FirebaseAuth firebaseAuth;
    private FirebaseAuth.AuthStateListener firebaseAuthListener;
    final FirebaseDatabase firebaseDB = FirebaseDatabase.getInstance();

    public String idDesafiado = "";
    public String idDesafiante = "";

    /**
     * Name and email read from the Graph "me" request; they stay empty if that request fails.
     */
    String name1 = "";
    String email1 = "";


    //ListerneForFriendes
    public ValueEventListener valueEventListener;



    private String userQueMeReto = "-";

    /**
     * The rival's Facebook id, or "-" while no rival is known. It is filled by the rivalId
     * listener or by onRestart, and limpiarBase skips all rival cleanup while it is "-".
     */
    private String idUserContrincante="-";
    /**
     * Copy of the rival id taken in onDestroy, so limpiarBase's asynchronous read can still name
     * the rival after the live fields change.
     */
    private String idUserContrincanteParaDestroy="----";
    private String sUserContrincanteNombre="-.-.-";

    /**
     * The local Facebook user id, or "-" before a login. onDestroy sets it to null, which is why
     * limpiarBase's late callback also compares against idUserLocalParaDestroy.
     */
    private String idUserLocal="-";
    /**
     * Stays "----" until onDestroy copies idUserLocal into it; before that, only the idUserLocal
     * comparison in limpiarBase can match.
     */
    private String idUserLocalParaDestroy="----";

    /**
     * Each reference points at one field of this user's node, usuarios/<idUserLocal>/<field>/.
     * They stay null until a Facebook id is known, either from an existing token or from a login
     * callback.
     */
    DatabaseReference refeMiDB_reto;
    DatabaseReference refeMiDB_Rol;
    DatabaseReference refeMiDB_Contrincante;
    DatabaseReference refeMiDB_Idioma;
    DatabaseReference refeMiDB_Audio;
    DatabaseReference refeMiDB_ContrincanteNombre;
    DatabaseReference refeSuDB_Nombre;
    /**
     * Reused for one-off reads of the rival's node, for example the rivalId check made when a
     * challenge is accepted.
     */
    DatabaseReference refeMiExternalId;
    /**
     * Kept so onDestroy can detach them. All five are assigned together in one block of onCreate,
     * so a non-null escuchaReto means every one of them is attached.
     */
    ValueEventListener escuchaAudio, escuchaIdioma, escuchaRol, escuchaContrincante, escuchaReto;

    /**
     * Role, language and audio mirrored from this user's own node by the listeners; jugarEnRed
     * copies them into SQLite before it opens the network game.
     */
    private String sRol = "";
    private String sIdiomaEnRed = "";
    private String sAudioEnRed = "";

    /**
     * When true, the next reto value is treated as possibly stale. Any value other than SI then
     * wipes the node and is handled as "00". The flag is reset after every read and set again in
     * onPause after a network game started.
     */
    public boolean primeraVez = true;

    /**
     * Becomes true once the user's node is known to exist in the database or the Firebase sign-in
     * succeeds. The challenge button refuses to act until then.
     */
    public boolean autenticadoEnFirebase = false;


    public boolean llamarALimpiarBase = true;
    /**
     * Set by jugarEnRed; onPause uses it to restore primeraVez once the network game has taken the
     * foreground.
     */
    public boolean meFuiAJugarEnRed = false;
    public boolean meFuiAJugarEn2Red = false;
    /**
     * Set just before MisContactosActivity is opened, so onRestart knows whether to read the
     * chosen rival from SQLite and send a challenge.
     */
    public boolean meFuiASeleccionarRival = false;

    /**
     * Display name sent to the rival as rivalEmail. It comes from the Graph name, or otherwise
     * from Profile as first plus last name.
     */
    public String miNombre="";
    public String suNombre="";



    //Amigos
    public String[] nombresContactos;

    /**
     * Builds the screen and wires every listener. The order matters: inicializar restores the
     * spinners before their listeners exist, and the Firebase listeners are attached only at the
     * end, when a Facebook id is already known.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, which inflates the Facebook LoginButton from the layout.
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Window features must be requested before any content is set, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_activity_historia);
        context = this;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        habla = new Lengua();

        progressBar = findViewById(R.id.progressBar);
        ll_progresBar = findViewById(R.id.Ll_progresBar);
        ll_Face = findViewById(R.id.Ll_Face);
        textViewDesafiado =findViewById(R.id.TextViewDesafiado);
        tvDesafiar =findViewById(R.id.tvDesafiar);


        callbackManager = CallbackManager.Factory.create();
        loginButton = findViewById(R.id.LoginButton);
        // Requests friends and email as well, so the Graph calls below can read those fields.
        loginButton.setReadPermissions(Arrays.asList(
                "public_profile","user_friends","email"));
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // Rebuilds the node references for the new id but attaches no listeners here. That
                // happens after handleFacebookAccessToken restarts the app and onCreate runs again
                // with a token present.
                idUserLocal = loginResult.getAccessToken().getUserId();
                refeMiDB_reto = firebaseDB.getReference("usuarios/"+idUserLocal+"/reto/");
                refeMiDB_Rol = firebaseDB.getReference("usuarios/"+idUserLocal+"/rol/");
                refeMiDB_Contrincante = firebaseDB.getReference("usuarios/"+idUserLocal+"/rivalId/");
                refeMiDB_Idioma = firebaseDB.getReference("usuarios/"+idUserLocal+"/idioma/");
                refeMiDB_Audio = firebaseDB.getReference("usuarios/"+idUserLocal+"/audio/");
                refeMiDB_ContrincanteNombre = firebaseDB.getReference("usuarios/"+idUserLocal+"/rivalEmail/");


                // The Profile can still be null right after a login, in which case miNombre keeps
                // its previous value.
                Profile profile = Profile.getCurrentProfile();
                if (profile != null) {
                    String firstName = profile.getFirstName();
                    String lastName = profile.getLastName();
                    miNombre = firstName+" "+lastName;
                }
                // Exchanges the Facebook token for a Firebase sign-in; success relaunches the app.
                handleFacebookAccessToken(loginResult.getAccessToken());


            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(getApplicationContext(),"LOGIN ERROR", Toast.LENGTH_LONG).show();
            }
        });



        // An existing token means the user logged in during an earlier run, so the id and
        // references are available immediately.
        if(AccessToken.getCurrentAccessToken()!=null){
            idUserLocal = AccessToken.getCurrentAccessToken().getUserId();
            refeMiDB_reto = firebaseDB.getReference("usuarios/"+idUserLocal+"/reto/");
            refeMiDB_Rol = firebaseDB.getReference("usuarios/"+idUserLocal+"/rol/");
            refeMiDB_Contrincante = firebaseDB.getReference("usuarios/"+idUserLocal+"/rivalId/");
            refeMiDB_Idioma = firebaseDB.getReference("usuarios/"+idUserLocal+"/idioma/");
            refeMiDB_Audio = firebaseDB.getReference("usuarios/"+idUserLocal+"/audio/");
            refeMiDB_ContrincanteNombre = firebaseDB.getReference("usuarios/"+idUserLocal+"/rivalEmail/");

            // Disabled until the existence check answers, so a tap cannot race it. Both branches
            // enable the button again, but only an existing node sets autenticadoEnFirebase. If
            // the read is cancelled, the button stays disabled.
            tvDesafiar.setEnabled(false);
            DatabaseReference refeMiDB_siExisto = firebaseDB.getReference("usuarios/");
            refeMiDB_siExisto.child(idUserLocal).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(dataSnapshot.exists()){
                        autenticadoEnFirebase = true;
                        tvDesafiar.setEnabled(true);
                    }else{
                        tvDesafiar.setEnabled(true);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            // Asynchronous Graph "me" request that refreshes the stored name and email for this
            // user.
            GraphRequest request = GraphRequest.newMeRequest(
                    AccessToken.getCurrentAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {

                        @Override
                        public void onCompleted(
                                JSONObject object,
                                GraphResponse response) {

                            try {
                                // A null object jumps to the catch block, which uses the Profile
                                // name instead.
                                if(object == null){
                                    throw new JSONException("No answer from Facebook");
                                }
                                // getString throws JSONException when a field is absent, so a
                                // missing email also falls through to the catch block and only the
                                // name gets written.
                                name1 = object.getString("name");
                                email1 = object.getString("email");
                                // An empty Graph name falls back to the Profile name, as the login
                                // callback does.
                                if(name1.equals("") || name1 == null){
                                    Profile profile = Profile.getCurrentProfile();
                                    if (profile != null) {
                                        String firstName = profile.getFirstName();
                                        String lastName = profile.getLastName();
                                        miNombre = firstName+" "+lastName;
                                    }


                                }else{
                                    miNombre = name1;
                                }
                                // updateChildren with slash-separated keys changes only these two
                                // fields under usuarios/<id>, leaving the rest of the record
                                // untouched.
                                DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                                Map<String, Object> userUpdates = new HashMap<>();

                                userUpdates.put(idUserLocal+"/email",email1);
                                userUpdates.put(idUserLocal+"/nombre",miNombre);


                                refUsuarios.updateChildren(userUpdates);


                            } catch (JSONException e) {
                                // Fallback path: take the name from Profile and write only
                                // "nombre", and only when some name is known.
                                e.printStackTrace();
                                Profile profile = Profile.getCurrentProfile();
                                if (profile != null) {
                                    String firstName = profile.getFirstName();
                                    String lastName = profile.getLastName();
                                    miNombre = firstName+" "+lastName;
                                }
                                if(!miNombre.equals("") && miNombre != null){
                                    DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                                    Map<String, Object> userUpdates = new HashMap<>();
                                    userUpdates.put(idUserLocal+"/nombre",miNombre);

                                    refUsuarios.updateChildren(userUpdates);
                                }
                            }
                        }

                    });
            // Restricts the response to the two fields read above.
            Bundle parameters = new Bundle();
            parameters.putString("fields","name,email");
            request.setParameters(parameters);
            request.executeAsync();

        }

        firebaseAuth = FirebaseAuth.getInstance();
        // Has an empty body; onStart registers it and onStop removes it.
        firebaseAuthListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {

            }
        };


        Button btnComenzar = findViewById(R.id.btn_comenzar);
        TextView historia = findViewById(R.id.txt_historia);
        TextView tvComprarApp = findViewById(R.id.idBuyApp);
        TextView tv_idioma = findViewById(R.id.tvIdioma);
        TextView tv_audio = findViewById(R.id.tvAudio);
        TextView tv_jugador = findViewById(R.id.tvJugador);
        TextView tv_modo = findViewById(R.id.Tv_modo);

        // Looping music started here, paused in onPause and while a game is launched, resumed in
        // onResume, and stopped and released in onDestroy.
        mp_principal = MediaPlayer.create(this,R.raw.all_musica_game);
        mp_principal.setLooping(true);
        mp_principal.start();

        iv_ja1 =  findViewById(R.id.iv_ja1);
        iv_ja2 =  findViewById(R.id.iv_ja2);
        iv_ja3 =  findViewById(R.id.iv_ja3);
        iv_jb  =  findViewById(R.id.iv_jb1);


        // First animation frames; AnimacionPantallaHistoria changes them afterwards using the tick
        // count.
        iv_ja1.setImageResource(R.mipmap.img_jugador_a_enojado1);
        iv_ja2.setImageResource(R.mipmap.img_jugador_a2_01);
        iv_ja3.setImageResource(R.mipmap.img_jugador_a3_atacar1);
        iv_jb.setImageResource (R.mipmap.img_jugador_b_01);

        iv_ja1.setBackgroundResource(0);
        iv_ja2.setBackgroundResource(0);
        iv_ja3.setBackgroundResource(0);
        iv_jb.setBackgroundResource(0);

        pais  = findViewById(R.id.countryId);
        audio = findViewById(R.id.audioId);
        jugador = findViewById(R.id.jugadorId);
        chek_modo = findViewById(R.id.Chek_modo);

        // Creates db_sqlite and sets the spinner selections from storage, so it must run after the
        // spinners are found and before the play button or the pais listener can use db_sqlite.
        inicializar();

        tvComprarApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(activity_historia.this, PurchaseActivity.class));

                // Sends a token registration to the REST endpoint alongside opening
                // PurchaseActivity; the reply is only logged.
                RestApiAdapter restApiAdapter = new RestApiAdapter();
                Call<UsuarioResponse> usuarioResponseCall = restApiAdapter.establecerConexionRestAPI().registrarTokenID("aca va el token");
                usuarioResponseCall.enqueue(new Callback<UsuarioResponse>() {
                    @Override
                    public void onResponse(Call<UsuarioResponse> call, Response<UsuarioResponse> response) {
                        UsuarioResponse usuarioResponse = response.body();
                        Log.d("ID____", usuarioResponse.getId());
                    }

                    @Override
                    public void onFailure(Call<UsuarioResponse> call, Throwable t) {

                    }
                });

            }
        });

        // Challenge button. It passes through four gates in order: a Facebook id is known, the
        // node references exist, an FCM token exists, and Firebase authentication is confirmed.
        // Only then does it record the audio choice and open the contact picker.
        tvDesafiar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(idUserLocal.equals("-")){
                    Toast.makeText(getApplicationContext(),habla.getDebesLogearte(lengua) ,Toast.LENGTH_LONG).show();
                }else{
                        if(refeMiDB_reto!=null){

                            String elToken = FirebaseInstanceId.getInstance().getToken();

                            if(elToken == null || elToken.equals("")){
                                Toast.makeText(getApplicationContext(),"Firebase authentication error" ,Toast.LENGTH_LONG).show();
                            }else{
                                if(!autenticadoEnFirebase){
                                    Toast.makeText(getApplicationContext(),"ERROR- Authentication firebase" ,Toast.LENGTH_LONG).show();
                                }else{

                                    // Positions 4 and 5 are turned into the codes that inicializar
                                    // maps to those positions, "CHI" and "JPN", instead of using
                                    // the item text.
                                    if(audio.getSelectedItemPosition()==4){
                                        sAudioEnRed = "CHI";
                                    }else{
                                        if(audio.getSelectedItemPosition()==5){
                                            sAudioEnRed = "JPN";
                                        }else{
                                            sAudioEnRed = audio.getSelectedItem().toString();
                                        }
                                    }
                                    // Read in onRestart when the contact picker closes, to send
                                    // the challenge.
                                    meFuiASeleccionarRival = true;
                                    Intent intenta = new Intent(activity_historia.this, MisContactosActivity.class);
                                    startActivity(intenta);

                                }
                            }


                        }
                }








            }
        });


        // Relabels the whole screen for the chosen language and stores it. The switch matches the
        // spinner item text, so Chinese and Japanese are matched by their native labels and stored
        // as "CHI" and "JPN".
        pais.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {

                switch (pais.getSelectedItem().toString()) {
                    case "ENG":
                        tv_modo.setText("CHILD MODE");
                        // The child-mode checkbox is shown only for "ESP"; every other language
                        // hides it and unchecks it, so the play button sends "NO" for them.
                        chek_modo.setVisibility(View.INVISIBLE);
                        tv_modo.setVisibility(View.INVISIBLE);
                        chek_modo.setChecked(false);

                        lengua = "ENG";
                        tv_idioma.setText("LANGUAGE");
                        tv_audio.setText("AUDIO");
                        tv_jugador.setText("ANIME");
                        tvComprarApp.setText("BUY APP");
                        historiaTxt = "Steel Mozul, a cosmic villain from the Kalavzka galaxy has appropriated the belt of Orion;";
                        historiaTxt = historiaTxt + " the Fentetro, a civilization designed to preserve the natural resources of";
                        historiaTxt = historiaTxt + " our universe and constantly search the cosmic balance, will try to get it back!";
                        historia.setText(historiaTxt);
                        btnComenzar.setText("PLAY VS. MACHINE");

                        break;
                    case "ESP":
                        tv_modo.setText("MODO INFANTIL");
                        chek_modo.setVisibility(View.VISIBLE);
                        tv_modo.setVisibility(View.VISIBLE);
                        chek_modo.setChecked(false);

                        lengua = "ESP";
                        tv_idioma.setText("IDIOMA");
                        tv_audio.setText("AUDIO");
                        tv_jugador.setText("ANIME");
                        tvComprarApp.setText("COMPRAR APP");
                        historiaTxt = "Steel Mozul, un villano cósmico proveniente de la galaxia Kalavzka, se adueñó del cinturón de Orión;";
                        historiaTxt = historiaTxt + " los Fentetro, una civilización concebida para preservar los recursos naturales";
                        historiaTxt = historiaTxt + " de nuestro universo y en busqueda continua del equilibrio cósmico, intentaran recuperarlo!";
                        historia.setText(historiaTxt);
                        btnComenzar.setText("JUGAR VS. STEEL MOZUL");
                        break;
                    case "FRA":
                        tv_modo.setText("MODO INFANTIL");
                        chek_modo.setVisibility(View.INVISIBLE);
                        tv_modo.setVisibility(View.INVISIBLE);
                        chek_modo.setChecked(false);

                        lengua = "FRA";
                        tv_idioma.setText("LANGAGE");
                        tv_audio.setText("AUDIO");
                        tv_jugador.setText("ANIME");
                        tvComprarApp.setText("ACHETER APP");
                        historiaTxt = "Steel Mozul, un méchant cosmique de la galaxie Kalavzka propriétaire de la ceinture d'Orion; ";
                        historiaTxt = historiaTxt + "l'Fentetro, une civilisation "+"destinée à préserver les ressources naturelles de notre univers";
                        historiaTxt = historiaTxt + " et constamment à la recherche de l'équilibre cosmique, essayer de le récupérer!";
                        historia.setText(historiaTxt);
                        btnComenzar.setText("JOUER VS. STEEL MOZUL");
                        break;
                    case "POR":
                        tv_modo.setText("MODO INFANTIL");
                        chek_modo.setVisibility(View.INVISIBLE);
                        tv_modo.setVisibility(View.INVISIBLE);
                        chek_modo.setChecked(false);

                        lengua = "POR";
                        tv_idioma.setText("LÍNGUA");
                        tv_audio.setText("AUDIO");
                        tv_jugador.setText("ANIME");
                        tvComprarApp.setText("COMPRE APP");

                        historiaTxt = "Steel Mozul, um vilão cósmico do Galaxy Kalavzka dono do cinturão de Orion; ";
                        historiaTxt = historiaTxt + "O Fentetro, uma civilização "+"destinada a preservar os recursos naturais do nosso universo";
                        historiaTxt = historiaTxt + " e constantemente procurar o equilíbrio cósmico, tentar obtê-lo de volta!";
                        historia.setText(historiaTxt);
                        btnComenzar.setText("JOGAR VS. STEEL MOZUL");
                        break;
                    case "中国话":
                        tv_modo.setText("MODO INFANTIL");
                        chek_modo.setVisibility(View.INVISIBLE);
                        tv_modo.setVisibility(View.INVISIBLE);
                        chek_modo.setChecked(false);

                        lengua = "CHI";
                        tv_idioma.setText("语言");
                        tv_audio.setText("音频");
                        tv_jugador.setText("动漫");
                        tvComprarApp.setText("购买");

                        historiaTxt = "\u92fc\u9435\u6469\u8607\u723e\uff0c\u5f9e\u5361\u52b3\u5b87\u5b99\u5c0f\u4eba\u661f\u7cfb\u64a5\u4ed8\u7375\u6236\u5ea7\u7c73\u4ec0\u9aa8\u788c\uff0c\u65e8\u5728\u4fdd\u7559\u6211\u5011\u7684\u5b87\u5b99\u7684\u81ea\u7136\u8cc7\u6e90\u548c\u4e0d\u65b7\u5c0b\u627e\u5b87\u5b99\u5e73\u8861\u6587\u660e\u7684\u8170\u5e36\uff0c\u5c07\u5617\u8a66\u628a\u5b83\u627e\u56de\u4f86";
                        historia.setText(historiaTxt);
                        btnComenzar.setText("开始");

                        break;
                    case "日本語":
                        tv_modo.setText("MODO INFANTIL");
                        chek_modo.setVisibility(View.INVISIBLE);
                        tv_modo.setVisibility(View.INVISIBLE);
                        chek_modo.setChecked(false);

                        lengua = "JPN";
                        tv_idioma.setText("ランゲージ");
                        tv_audio.setText("オーディオ");
                        tv_jugador.setText("アニメ");
                        tvComprarApp.setText("アプリケーションを購入する");
                        historiaTxt = "スチールモスル、モスル銀河からの宇宙悪役はオリオンのベルトを充当しています;";
                        historiaTxt = historiaTxt + " 緑の銀河、天然資源を保存するために設計された文明";
                        historiaTxt = historiaTxt + " 私たちの宇宙と絶えず宇宙のバランスを検索し、それを元に戻そうとします";
                        historia.setText(historiaTxt);
                        btnComenzar.setText("プレイ対マシン");
                        break;

                }
                // Runs after the switch, so an item text that matches no case keeps the previous
                // value of lengua here.
                tvDesafiar.setText(habla.getHistoriaDesafiarA(lengua));
                // Persists the choice at once, so inicializar restores it on the next start even
                // if no game is played.
                db_sqlite.actualizarIdioma(lengua);



            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        audio.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        hiloAnimaciones();



        // Local game: it packs the settings into one comma-separated extra and saves them to
        // SQLite row 1 before starting MainActivity.
        findViewById(R.id.btn_comenzar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String personaje = "";


                // Music pauses before MainActivity opens; onResume restarts it when the user
                // returns.
                mp_principal.pause();

                // Maps spinner position 0, 1 or 2 to "ALL", "001" or "002"; any other position
                // leaves personaje empty.
                switch (jugador.getSelectedItemPosition()){
                    case 0:{
                        personaje = "ALL";
                        break;
                    }
                    case 1:{
                        personaje = "001";
                        break;
                    }
                    case 2:{
                        personaje = "002";
                        break;
                    }
                }



                Intent intent = new Intent(activity_historia.this, MainActivity.class);

                Bundle bolsa = new Bundle();

                if(audio.getSelectedItemPosition()==4){
                    strAudio = "CHI";
                }else{
                    if(audio.getSelectedItemPosition()==5){
                        strAudio = "JPN";
                    }else{
                        strAudio = audio.getSelectedItem().toString();
                    }
                }

                String ssIdioma;
                // Same mapping as for audio: positions 4 and 5 give "CHI" and "JPN", the other
                // positions use the item text.
                if(pais.getSelectedItemPosition()==4){
                    ssIdioma = "CHI";
                }else{
                    if(pais.getSelectedItemPosition()==5){
                        ssIdioma = "JPN";
                    }else{
                        ssIdioma = pais.getSelectedItem().toString();
                    }
                }

                String modoInfantil = "NO";
                if(chek_modo.isChecked()){
                    modoInfantil = "SI";
                }
                lengua = ssIdioma;
                // For example, English text, English audio, character position 2 and the child box
                // unchecked give "ENG,ENG,002,NO".
                String sEnviarPorBolsa=lengua+","+strAudio+","+personaje+","+modoInfantil;
                // Stores "-" for role and rival and 0 for the last column, because a local game
                // has no opponent.
                db_sqlite.actualizarDB(1,ssIdioma,strAudio,personaje,"-","-",0);
                bolsa.putString("idioma", sEnviarPorBolsa);
                intent.putExtras(bolsa);
                startActivity(intent);

            }

        });




        // Attaches the database listeners only when a Facebook id was known at creation. After a
        // fresh login this happens on the relaunched instance.
        if(!idUserLocal.equals("-") && idUserLocal !=null ){

            // Mirrors the audio field into sAudioEnRed; when the field is missing, the previous
            // value is kept.
            escuchaAudio = refeMiDB_Audio.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(idUserLocal != null && dataSnapshot.exists()){
                        sAudioEnRed = dataSnapshot.getValue().toString();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            // Mirrors the language field into sIdiomaEnRed for jugarEnRed.
            escuchaIdioma = refeMiDB_Idioma.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(idUserLocal != null && dataSnapshot.exists()){
                        sIdiomaEnRed = dataSnapshot.getValue().toString();
                    }
                }
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            // Mirrors the role field into sRol, which onRestart can also set directly.
            escuchaRol = refeMiDB_Rol.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(idUserLocal != null && dataSnapshot.exists()){
                        sRol = dataSnapshot.getValue().toString();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            // Keeps idUserContrincante in step with rivalId, so limpiarBase and the accept dialog
            // know whom to address.
            escuchaContrincante = refeMiDB_Contrincante.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if(idUserLocal != null && dataSnapshot.exists()){
                        idUserContrincante = dataSnapshot.getValue().toString();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            // reto: "SI" = incoming challenge, "AC" = challenge accepted, "00" = idle
            escuchaReto = refeMiDB_reto.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if(idUserLocal != null && dataSnapshot.exists()){
                        String miReto = dataSnapshot.getValue().toString();

                        // A value left over from an earlier run is discarded. If the first
                        // snapshot reads "AC" or "EE", the node is wiped and the value is handled
                        // as "00", so only a pending "SI" survives a restart.
                        if(!miReto.equals("SI") && primeraVez == true){
                            limpiarBase();
                            miReto = "00";
                        }
                        // From here on the reto values are trusted, until onPause sets primeraVez
                        // again after a network game.
                        primeraVez = false;
                        switch (miReto){

                            // Idle: hides the waiting spinner shown while a sent challenge is
                            // pending.
                            case "00":{
                                progressBar.setVisibility(View.GONE);
                                ll_progresBar.setVisibility(View.GONE);
                                break;
                            }
                            // Both nodes receive "AC" from the accepting device, so both players
                            // come here. Writing "EC" changes the field at once; the listener then
                            // fires with "EC", which matches no case, so jugarEnRed runs only once
                            // for each acceptance.
                            case "AC":{

                                // Defensive exit when the id is unknown; the node is not written.
                                if(idUserLocal.equals("-") ||  idUserLocal == null){
                                    idUserLocal = "-";
                                    break;
                                }

                                DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                                Map<String, Object> userUpdates = new HashMap<>();
                                userUpdates.put(idUserLocal+"/reto","EC");
                                refUsuarios.updateChildren(userUpdates);
                                progressBar.setVisibility(View.GONE);
                                ll_progresBar.setVisibility(View.GONE);

                                // Starts the network game with the values mirrored from this node.
                                jugarEnRed();

                                break;
                            }
                            // Incoming challenge. The challenger's onRestart stored the
                            // challenger's own name in this user's rivalEmail field, so it is read
                            // here to show who is challenging.
                            case "SI":{
                                refeMiDB_ContrincanteNombre.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(DataSnapshot dataSnapshot) {

                                        // A null value becomes "-", and empty or "-" is replaced
                                        // by the literal "TG" before it is shown.
                                        sUserContrincanteNombre = Objects.toString(dataSnapshot.getValue(), "-");
                                        if(sUserContrincanteNombre.equals("") || sUserContrincanteNombre.equals("-")){
                                            sUserContrincanteNombre = "TG";
                                        }
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity_historia.this);
                                        builder.setMessage(sUserContrincanteNombre+", "+habla.getDueloTeDesafiaron(lengua))

                                                .setPositiveButton(habla.getDueloAceptar(lengua), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        // Before accepting, re-reads the challenger's
                                                        // rivalId to confirm the challenger is still waiting
                                                        // for this user and has not moved on or been
                                                        // cleared.
                                                        refeMiExternalId = firebaseDB.getReference("usuarios/"+idUserContrincante+"/rivalId/");
                                                        refeMiExternalId.addListenerForSingleValueEvent(new ValueEventListener() {
                                                            @Override
                                                            public void onDataChange(DataSnapshot dataSnapshot) {
                                                                String miIdExternal = Objects.toString(dataSnapshot.getValue(), "-");
                                                                // Only a match writes "AC" to both nodes. The
                                                                // challenger's listener and this device's listener
                                                                // then both reach the "AC" case.
                                                                if(idUserLocal.equals(miIdExternal)){

                                                                    FirebaseDatabase db = FirebaseDatabase.getInstance();
                                                                    DatabaseReference refUsuarios = db.getReference("usuarios/");
                                                                    Map<String, Object> userUpdates = new HashMap<>();
                                                                    userUpdates.put(idUserContrincante+"/reto","AC");
                                                                    refUsuarios.updateChildren(userUpdates);
                                                                    userUpdates.clear();
                                                                    refUsuarios = db.getReference("usuarios/");
                                                                    Map<String, Object> userUpdates1 = new HashMap<>();
                                                                    userUpdates1.put(idUserLocal+"/reto","AC");

                                                                    refUsuarios.updateChildren(userUpdates1);
                                                                }else{
                                                                    // The challenger no longer points here, so the stale
                                                                    // challenge is dropped and both sides are reset
                                                                    // through limpiarBase.
                                                                    Toast.makeText(getApplicationContext(),"Your opponent is gone: "+miIdExternal, Toast.LENGTH_SHORT).show();

                                                                    limpiarBase();
                                                                }
                                                            }

                                                            @Override
                                                            public void onCancelled(DatabaseError databaseError) {
                                                            }
                                                        });
                                                    }
                                                })
                                                .setNegativeButton(habla.getDueloRechazar(lengua), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {

                                                        // Declining resets this node and, if the challenger
                                                        // still points here, the challenger's reto and
                                                        // rivalId as well.
                                                        limpiarBase();
                                                    }
                                                });

                                        AlertDialog dialog = builder.create();
                                        dialog.show();

                                    }

                                    @Override
                                    public void onCancelled(DatabaseError databaseError) {

                                    }
                                });
                                break;
                            }

                        }

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });

        }

    }

    private String chekMiExternalId(){

        String aux = "NO_JUGAR";
        refeMiExternalId = firebaseDB.getReference("usuarios/"+idUserContrincante+"/reto/");
        refeMiExternalId.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String miIdExternal = Objects.toString(dataSnapshot.getValue(), "-");
                if(idUserLocal.equals(miIdExternal)){
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        return  aux;
    }




    /**
     * Launches the network game. It saves the language, role and rival taken from the Firebase
     * mirrors, not from the spinners, into SQLite row 1, then opens EnRedActivity.
     */
    private void jugarEnRed(){

        String sAudioEnRedAux = "";
        String personaje = "";

        mp_principal.pause();

        switch (jugador.getSelectedItemPosition()){
            case 0:{
                personaje = "ALL";
                break;
            }
            case 1:{
                personaje = "001";
                break;
            }
            case 2:{
                personaje = "002";
                break;
            }
        }


        if(audio.getSelectedItemPosition()==4){
            strAudio = "CHI";
        }else{
            if(audio.getSelectedItemPosition()==5){
                strAudio = "JPN";
            }else{
                strAudio = audio.getSelectedItem().toString();
            }
        }

        String ssIdioma;
        if(pais.getSelectedItemPosition()==4){
            ssIdioma = "CHI";
        }else{
            if(pais.getSelectedItemPosition()==5){
                ssIdioma = "JPN";
            }else{
                ssIdioma = pais.getSelectedItem().toString();
            }
        }


        // Missing audio, "" or "-", defaults to "ENG" both in the stored row and in the mirror
        // field.
        if(sAudioEnRed.equals("") || sAudioEnRed.equals("-") || sAudioEnRed == null){
            sAudioEnRed = "ENG";
            sAudioEnRedAux = "ENG";
        }else{
            sAudioEnRedAux =  sAudioEnRed;
        }

        // Unlike the local game, this row carries the network language, the role and the rival id,
        // because the game settings come from the challenge.
        db_sqlite.actualizarDB(1,sIdiomaEnRed,sAudioEnRedAux,personaje,sRol,idUserContrincante,0);

        // onPause then sets primeraVez, so the first reto value that is not "SI" after the game
        // clears the node again.
        meFuiAJugarEnRed = true;
        meFuiAJugarEn2Red = true;

        Intent intent = new Intent(activity_historia.this, EnRedActivity.class);
        startActivity(intent);

    }

    /**
     * Registers the auth listener only while the activity is visible; onStop removes it.
     */
    @Override
    protected void onStart() {
        super.onStart();
        firebaseAuth.addAuthStateListener(firebaseAuthListener);
    }
    @Override
    protected void onStop() {
        super.onStop();
        firebaseAuth.removeAuthStateListener(firebaseAuthListener);
    }


    /**
     * Signs into Firebase with the Facebook token. On success it creates the user's node if it is
     * missing, then restarts the app from its launch intent so onCreate runs with a token and
     * attaches the listeners.
     */
    private void handleFacebookAccessToken(AccessToken accessToken){
        AuthCredential credential= FacebookAuthProvider.getCredential(accessToken.getToken());
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                // On failure the flag stays false, so the challenge button keeps refusing to act.
                if(!task.isSuccessful()){
                    autenticadoEnFirebase = false;
                    Toast.makeText(getApplicationContext(),"ERROR- Authentication firebase",Toast.LENGTH_LONG).show();
                }else{
                    autenticadoEnFirebase = true;

                    DatabaseReference refeMiDB_siExisto = firebaseDB.getReference("usuarios/");
                    refeMiDB_siExisto.child(idUserLocal).addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // First login on this account: writes a full default record with email
                            // "-" before relaunching.
                            if(!dataSnapshot.exists()){
                                crearMiBase(idUserLocal,miNombre,"-");
                                // finish() followed by the launch intent with
                                // FLAG_ACTIVITY_CLEAR_TOP replaces this instance with a fresh one.
                                finish();
                                Context context = getBaseContext();
                                Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            }else{
                                finish();
                                Context context = getBaseContext();
                                Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);

                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });



                }
            }
        });

    }




    /**
     * Writes the same default record as crearMiBase, without the internal field, under the literal
     * id in userFace, and also points idUserLocal at that id.
     */
    private void guardarDatosFirebaseMiPantech(String nameg, String emailg){

        String userFace = "9999999997777777";
        idUserLocal = userFace;
        String myToken = FirebaseInstanceId.getInstance().getToken();
        String name = nameg;
        String email = emailg;
        String victorias = "0";
        String idioma = "-";
        String jugador = "-";
        String audio = "-";
        String modo    = "-";
        String palabra = "-";
        String letra = "-";
        String mensaje = "-";
        String reto = "00";
        String rival = "-";
        String rivalEmail = "-";



        DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios");
        Map<String, Object> userUpdates = new HashMap<>();
        userUpdates.put(userFace+"/token",myToken);
        userUpdates.put(userFace+"/nombre",name);
        userUpdates.put(userFace+"/email",email);
        userUpdates.put(userFace+"/victorias",victorias);
        userUpdates.put(userFace+"/idioma",idioma);
        userUpdates.put(userFace+"/jugador",jugador);
        userUpdates.put(userFace+"/audio",audio);
        userUpdates.put(userFace+"/rol",modo);
        userUpdates.put(userFace+"/palabra",palabra);
        userUpdates.put(userFace+"/letra",letra);
        userUpdates.put(userFace+"/mensaje",mensaje);
        userUpdates.put(userFace+"/reto",reto);
        userUpdates.put(userFace+"/rivalId",rival);
        userUpdates.put(userFace+"/rivalEmail",rivalEmail);

        refUsuarios.updateChildren(userUpdates);
    }











    /**
     * Writes a default record for the currently logged-in Facebook user and remembers that id as
     * idDesafiante. It requires a current access token.
     */
    private void guardarDatosFirebase(String nameg, String emailg){

        String userFace = AccessToken.getCurrentAccessToken().getUserId();
        String myToken = FirebaseInstanceId.getInstance().getToken();
        String name = nameg;
        String email = emailg;
        String victorias = "0";
        String idioma = "-";
        String jugador = "-";
        String audio = "-";
        String modo    = "-";
        String palabra = "-";
        String letra = "-";
        String mensaje = "-";
        String reto = "00";
        String rival = "-";
        String rivalEmail = "-";






        idDesafiante = userFace;

        DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios");
        Map<String, Object> userUpdates = new HashMap<>();
        userUpdates.put(userFace+"/token",myToken);
        userUpdates.put(userFace+"/nombre",name);
        userUpdates.put(userFace+"/email",email);
        userUpdates.put(userFace+"/victorias",victorias);
        userUpdates.put(userFace+"/idioma",idioma);
        userUpdates.put(userFace+"/jugador",jugador);
        userUpdates.put(userFace+"/audio",audio);
        userUpdates.put(userFace+"/rol",modo);
        userUpdates.put(userFace+"/palabra",palabra);
        userUpdates.put(userFace+"/letra",letra);
        userUpdates.put(userFace+"/mensaje",mensaje);
        userUpdates.put(userFace+"/reto",reto);
        userUpdates.put(userFace+"/rivalId",rival);
        userUpdates.put(userFace+"/rivalEmail",rivalEmail);

        refUsuarios.updateChildren(userUpdates);
    }

    /**
     * Resets this user's node to idle values and, when a rival is known, resets the rival's reto
     * and rivalId only if the rival's rivalId still names this user. It finishes by clearing the
     * chosen rival in SQLite.
     */
    private void limpiarBase(){

        // Without a Facebook id there is no node to reset, so not even the SQLite rival is
        // cleared.
        if(idUserLocal.equals("-") || idUserLocal == null){
            return;
        }




        // One multi-path update, so the fields under usuarios/<id> are reset together and any
        // field not listed keeps its value.
        DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
        Map<String, Object> userUpdates = new HashMap<>();
        userUpdates.put(idUserLocal+"/idioma","-");
        userUpdates.put(idUserLocal+"/jugador","-");
        userUpdates.put(idUserLocal+"/audio","-");
        userUpdates.put(idUserLocal+"/rol","-");
        userUpdates.put(idUserLocal+"/palabra","-");
        userUpdates.put(idUserLocal+"/letra","-");
        userUpdates.put(idUserLocal+"/mensaje","-");
        userUpdates.put(idUserLocal+"/internal","-");
        // "00" is the idle value handled by the reto listener, which hides the waiting spinner.
        userUpdates.put(idUserLocal+"/reto","00");
        userUpdates.put(idUserLocal+"/rivalId","-");
        userUpdates.put(idUserLocal+"/rivalEmail","-");
        refUsuarios.updateChildren(userUpdates);

        // Skipped while no rival is known.
        if(!idUserContrincante.equals("-")){
            idUserContrincanteParaDestroy = idUserContrincante;
            DatabaseReference refeDB_SuEstadoReto = firebaseDB.getReference("usuarios/"+idUserContrincanteParaDestroy+"/rivalId/");
            refeDB_SuEstadoReto.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    String campoIdForaneo = Objects.toString(dataSnapshot.getValue(), "-");
                    // Compares against both ids, because during onDestroy idUserLocal is already
                    // null when this callback runs; the copy taken before then still matches.
                    if(campoIdForaneo.equals(idUserLocalParaDestroy) || campoIdForaneo.equals(idUserLocal)){

                        DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                        Map<String, Object> userUpdates = new HashMap<>();
                        // Only reto and rivalId are reset on the rival's node, leaving the rest of
                        // the rival's data as it was.
                        userUpdates.put(idUserContrincanteParaDestroy+"/reto","00");
                        userUpdates.put(idUserContrincanteParaDestroy+"/rivalId","-");
                        refUsuarios.updateChildren(userUpdates);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
        // Resets SQLite row 1's rival to "-", which makes onRestart skip sending a challenge.
        db_sqlite.actualizarDesafiado(1,"-","-");

    }
    /**
     * Creates a complete record for a new user with idle values: reto "00", "-" text fields, zero
     * victories and the current FCM token. Its field list is a superset of what limpiarBase
     * resets.
     */
    private void crearMiBase(String faceID, String nameg, String emailg){
        String userFace = faceID;
        String myToken = FirebaseInstanceId.getInstance().getToken();
        String name = nameg;
        String email = emailg;
        String victorias = "0";
        String idioma = "-";
        String jugador = "-";
        String audio = "-";
        String modo    = "-";
        String palabra = "-";
        String letra = "-";
        String mensaje = "-";
        String internal = "-";
        String reto = "00";
        String rival = "-";
        String rivalEmail = "-";

        DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios");
        Map<String, Object> userUpdates = new HashMap<>();
        userUpdates.put(userFace+"/token",myToken);
        userUpdates.put(userFace+"/nombre",name);
        userUpdates.put(userFace+"/email",email);
        userUpdates.put(userFace+"/victorias",victorias);
        userUpdates.put(userFace+"/idioma",idioma);
        userUpdates.put(userFace+"/jugador",jugador);
        userUpdates.put(userFace+"/audio",audio);
        userUpdates.put(userFace+"/rol",modo);
        userUpdates.put(userFace+"/palabra",palabra);
        userUpdates.put(userFace+"/letra",letra);
        userUpdates.put(userFace+"/mensaje",mensaje);
        userUpdates.put(userFace+"/internal",internal);
        userUpdates.put(userFace+"/reto",reto);
        userUpdates.put(userFace+"/rivalId",rival);
        userUpdates.put(userFace+"/rivalEmail",rivalEmail);
        refUsuarios.updateChildren(userUpdates);

    }

    private void listarAmigosDos(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/{friend-list-id}",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {

                        try {

                            JSONArray rawName = response.getJSONObject().getJSONArray("data");
                            for(int i = 0; i<rawName.length();i++){
                                JSONObject row = rawName.getJSONObject(i);
                                String id = row.getString("id");
                                String name = row.getString("name");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        }

                }
        ).executeAsync();
    }

    /**
     * Fetches the friend list from the Graph API and passes its "data" array as a JSON string
     * extra, "jsondata", to FriendsListActivity. A response without that array only prints the
     * exception and opens nothing.
     */
    private void listarAmigos(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/friends",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {

                        Intent intent=new Intent(activity_historia.this,FriendsListActivity.class);

                        try {
                            intent.putExtra("jsondata", response.getJSONObject().getJSONArray("data").toString());
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).executeAsync();
    }

    private void listarAmigosBis(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/{friend-list-id}",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        Intent intent=new Intent(activity_historia.this,FriendsListActivity.class);
                        try {


                            JSONArray rawName = response.getJSONObject().getJSONArray("data");
                            for(int i = 0; i<rawName.length();i++){
                                JSONObject row = rawName.getJSONObject(i);
                                String id = row.getString("id");
                                String nName = row.getString("name");
                                nombresContactos[i] = nName;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            }

                       }
                }
        ).executeAsync();
    }

    public void listarAmigosTres(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/{friend-list-id}",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {


                            JSONArray rawName = response.getJSONObject().getJSONArray("data");
                            for(int i = 0; i<rawName.length();i++){
                                JSONObject row = rawName.getJSONObject(i);
                                String id = row.getString("id");
                                String nName = row.getString("name");
                                nombresContactos[i] = nName;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
        ).executeAsync();
    }

    public void listarAmigosCuatro(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/friends",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {

                            JSONArray rawName = response.getJSONObject().getJSONArray("data");
                            for(int i = 0; i<rawName.length();i++){
                                JSONObject row = rawName.getJSONObject(i);
                                String id = row.getString("id");
                                String nName = row.getString("name");
                                nombresContactos[i] = nName;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
        ).executeAsync();
    }

    public void listarAmigosCinco(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/taggable_friends",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {

                            JSONObject data = response.getJSONObject();
                            JSONArray rawName = response.getJSONObject().getJSONArray("data");
                            for(int i = 0; i<rawName.length();i++){
                                JSONObject row = rawName.getJSONObject(i);
                                String id = row.getString("id");
                                String name = row.getString("name");
                                if(data.has("picture")){
                                    String profilePicUrl = data.getJSONObject("picture").getJSONObject("data").getString("url");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
        ).executeAsync();
    }

    /**
     * Like listarAmigos, but reads taggable_friends instead of friends.
     */
    private void listarAmigosF(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/taggable_friends",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        Intent intent=new Intent(activity_historia.this,FriendsListActivity.class);

                        try {
                            intent.putExtra("jsondata", response.getJSONObject().getJSONArray("data").toString());
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).executeAsync();
    }


    /**
     * Same request and hand-off as listarAmigos.
     */
    private void listarAmigosG(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/friends",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {

                        Intent intent=new Intent(activity_historia.this,FriendsListActivity.class);

                        try {
                            intent.putExtra("jsondata", response.getJSONObject().getJSONArray("data").toString());
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).executeAsync();
    }

    private void listarAmigosH(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/friends",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        try {
                            JSONObject data = response.getJSONObject();
                            JSONArray rawName = response.getJSONObject().getJSONArray("data");
                            for(int i = 0; i<rawName.length();i++){
                                JSONObject row = rawName.getJSONObject(i);
                                String id = row.getString("id");
                                String name = row.getString("name");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
        ).executeAsync();
    }

    /**
     * taggable_friends request limited to the name field and to 100 entries in the query string,
     * then handed to FriendsListActivity as in listarAmigos.
     */
    private void listarAmigosI(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/taggable_friends?fields=name&limit=100",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {

                        Intent intent=new Intent(activity_historia.this,FriendsListActivity.class);

                        try {
                            intent.putExtra("jsondata", response.getJSONObject().getJSONArray("data").toString());
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).executeAsync();
    }

    /**
     * Same request and hand-off as listarAmigos.
     */
    private void listarAmigosJ(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/friends",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {

                        Intent intent=new Intent(activity_historia.this,FriendsListActivity.class);

                        try {
                            intent.putExtra("jsondata", response.getJSONObject().getJSONArray("data").toString());
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).executeAsync();
    }

    /**
     * Same request and hand-off as listarAmigos.
     */
    private void listarAmigosK(){
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/friends",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {

                        Intent intent=new Intent(activity_historia.this,FriendsListActivity.class);

                        try {
                            JSONObject data = response.getJSONObject();
                            intent.putExtra("jsondata", response.getJSONObject().getJSONArray("data").toString());
                            startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        ).executeAsync();
    }


    /**
     * Passes the result to the Facebook callback manager; this is how LoginButton results reach
     * the callback registered in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //ARQUITECTURA SUMINISTRO
    private ArrayList<String> idioma;
    /**
     * Product ids passed to queryInventory. The list stays empty, so the purchase check relies on
     * the owned items that the query returns.
     */
    ArrayList<String> misProductosID = new  ArrayList<>();

    /**
     * Creates the billing helper and starts setup with this activity as the listener; the result
     * arrives in onIabSetupFinished.
     */
    private void startProductosCliente(){

        //PREPARAMOS LA ARQUITECTURA DE COBRO SUMINISTRO
        //*******************************************

        String clave = "YOUR_BASE64_PUBLIC_KEY";

        billingHelper = new IabHelper(this,clave);
        billingHelper.startSetup(this);

        //*******************************************



    }
    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {

    }

    /**
     * After billing setup, the premium product decides whether ads are loaded. Ads also load when
     * setup fails; an IabException from the query only prints and loads nothing.
     */
    @Override
    public void onIabSetupFinished(IabResult result) {

        //Aqui ya podemos cobrar el producto

        if (result.isSuccess()){

            try {
                // true asks for product details as well as owned purchases.
                Inventory productos = billingHelper.queryInventory(true,misProductosID,null);

               // Owning "lg.premium" only sets comproElProducto, and no ad request is made.
               if (productos.hasPurchase("lg.premium")){

                    comproElProducto = true;
                    //DE ESTA MANERA YA HEMOS ADQUIRIDO EL PRODUCTO

                }else {
                   // Without the premium purchase, loads a banner into the layout's AdView.
                   AdView adView = this.findViewById(R.id.AdView);
                   AdRequest adRequest = new  AdRequest.Builder().build();
                   adView.loadAd(adRequest);

                }

            } catch (IabException e) {
                e.printStackTrace();
            }


        }else{

            //si falla SE LE MOSTRAR ANUNCIOS AL CLIENTE
            AdView adView = this.findViewById(R.id.AdView);
            AdRequest adRequest = new  AdRequest.Builder().build();
            adView.loadAd(adRequest);






        }

    }





    /**
     * Opens the local storage and restores the spinners from it. A missing stored language is
     * treated as a first run: English defaults are selected and row 1 is inserted.
     */
    private void inicializar(){
        db_sqlite = new Almacenamiento(getApplicationContext());



        // Makes sure the rival row exists and holds "-", so onRestart sends nothing until
        // MisContactosActivity stores a chosen rival.
        if (db_sqlite.getDesafiadoId() != null) {
            db_sqlite.actualizarDesafiado(1,"-","-");
        } else {
            db_sqlite.insertDesafiado(1,"-","-");
        }


        String sIdioma = db_sqlite.getIdioma();
        String sAudio = db_sqlite.getAudio();
        String sAnime = db_sqlite.getAnime();
        int sModo = db_sqlite.getMsg();

        // The codes map to spinner positions 0 to 5: ESP, ENG, FRA, POR, CHI, JPN. This order must
        // match the spinner entries and the position checks for 4 and 5 elsewhere.
        if(sIdioma != null){
            lengua=sIdioma;
            switch (sIdioma) {
                case "ESP":
                    pais.setSelection(0);
                    break;
                case "ENG":
                    pais.setSelection(1);
                    break;
                case "FRA":
                    pais.setSelection(2);
                    break;
                case "POR":
                    pais.setSelection(3);
                    break;
                case "CHI":
                    pais.setSelection(4);
                    break;
                case "JPN":
                    pais.setSelection(5);
                    break;
            }
        }else{
            // First run: English language and audio and character position 2, stored as
            // "ENG","ENG","002" with role and rival "-".
            lengua ="ENG";
            pais.setSelection(1);
            audio.setSelection(1);
            jugador.setSelection(2);
            db_sqlite.insertDB(1,"ENG","ENG","002","-","-",0);
        }
        // Audio uses the same code-to-position table as the language spinner.
        if(sAudio !=null){
                switch (sAudio) {
                    case "ESP":
                        audio.setSelection(0);
                        break;
                    case "ENG":
                        audio.setSelection(1);
                        break;
                    case "FRA":
                        audio.setSelection(2);
                        break;
                    case "POR":
                        audio.setSelection(3);
                        break;
                    case "CHI":
                        audio.setSelection(4);
                        break;

                    case "JPN":
                        audio.setSelection(5);
                        break;
                }
            }
        // Character codes map to positions 0 to 2, the reverse of the play button's switch.
        if(sAnime !=null){
            switch (sAnime) {
                case "ALL":
                    jugador.setSelection(0);
                    break;
                case "001":
                    jugador.setSelection(1);
                    break;
                case "002":
                    jugador.setSelection(2);
                    break;

            }
        }

    }


    /**
     * Starts an endless loop that, once per second, posts an animation step with a rising tick
     * count to the UI handler.
     */
    private void hiloAnimaciones(){
        threadAnimaciones = new Thread(){
            @Override
            public void run(){
                // Passed on each tick, so AnimacionPantallaHistoria can pick frames; the first
                // post carries 1.
                int count=0;
                while (true){
                    count++;
                    try{
                        // Sleeping on the background thread keeps the UI free; only the post
                        // touches the views, and it runs through the main-thread handler.
                        Thread.sleep(1000);
                        handlerAnimaciones.post(new AnimacionPantallaHistoria(iv_ja1,iv_ja2,iv_ja3,iv_jb,count));
                    }catch (Exception ex){
                        break;
                    }
                }
            }
        };
        threadAnimaciones.start();
    }

    /**
     * Releases the media player, stops the animation thread and detaches the Firebase listeners,
     * then resets the online state. The ids are copied before idUserLocal is nulled, because
     * limpiarBase's asynchronous read needs them afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp_principal.stop();
        mp_principal.release();
        threadAnimaciones.interrupt();
        // The listeners exist only when a Facebook id was known at creation; checking escuchaReto
        // covers all five.
        if(escuchaReto != null){
            refeMiDB_Audio.removeEventListener(escuchaAudio);
            refeMiDB_Idioma.removeEventListener(escuchaIdioma);
            refeMiDB_Rol.removeEventListener(escuchaRol);
            refeMiDB_Contrincante.removeEventListener(escuchaContrincante);
            refeMiDB_reto.removeEventListener(escuchaReto);
        }


        // Must come before the idUserLocal = null below; limpiarBase's callback compares the
        // rival's rivalId against this copy.
        idUserLocalParaDestroy = idUserLocal;
        idUserContrincanteParaDestroy = idUserContrincante;

        limpiarBase();
        refeMiDB_reto = null;
        refeMiDB_Rol = null;
        refeMiDB_Contrincante = null;
        // From here on the null id fails the "-" comparison, so no challenge code path will match
        // it.
        idUserLocal = null;
    }

    /**
     * Pauses the music and, if a network game was just started, re-arms primeraVez so the first
     * reto value that is not "SI" afterwards clears the node.
     */
    @Override
    public void onPause() {

        super.onPause();

        if(meFuiAJugarEnRed){
           primeraVez = true;
            meFuiAJugarEnRed = false;
        }
        mp_principal.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        mp_principal.start();
    }

    /**
     * Runs when returning from another activity. Only after the contact picker does it read the
     * chosen rival from SQLite and write the challenge into both nodes.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (meFuiASeleccionarRival){
            String contri = db_sqlite.getDesafiadoId();
            String nRivalNombre = db_sqlite.getDesafiadoNombre();
            String elRolMio = db_sqlite.getRol();
            meFuiASeleccionarRival = false;
            // "-" means the picker stored no rival, for example because the user backed out, so
            // nothing is sent.
            if (!contri.equals("-")){

                Profile profile = Profile.getCurrentProfile();
                if (profile != null) {
                    String firstName = profile.getFirstName();
                    String lastName = profile.getLastName();
                    miNombre = firstName+" "+lastName;
                }


                String sAudioEnRedAux;

                // Same position 4 and 5 handling as elsewhere, kept both in the mirror field and
                // in the value sent to the rival.
                if(audio.getSelectedItemPosition()==4){
                    sAudioEnRed = "CHI";
                    sAudioEnRedAux = "CHI";
                }else{
                    if(audio.getSelectedItemPosition()==5){
                        sAudioEnRed = "JPN";
                        sAudioEnRedAux = "JPN";
                    }else{
                        sAudioEnRed = audio.getSelectedItem().toString();
                        sAudioEnRedAux = audio.getSelectedItem().toString();
                    }
                }


                sRol = elRolMio;

                String elRolDeEl;

                // The rival receives the opposite role: if this user's role is "LG" the rival gets
                // "ST", and any other role gives the rival "LG".
                if(elRolMio.equals("LG")){
                    elRolDeEl="ST";
                }else{
                    elRolDeEl="LG";
                }

                idUserContrincante = contri;
                // Shows the rival's name and the waiting spinner; the reto listener hides it again
                // on "00" or "AC".
                textViewDesafiado.setText(nRivalNombre);
                progressBar.setVisibility(View.VISIBLE);
                ll_progresBar.setVisibility(View.VISIBLE);

                FirebaseDatabase db = FirebaseDatabase.getInstance();
                DatabaseReference refUsuarios = db.getReference("usuarios/");
                Map<String, Object> userUpdates = new HashMap<>();
                // The rival's node gets reto "SI", which opens the accept dialog on the rival's
                // device. rivalEmail carries this user's name, which the dialog shows.
                userUpdates.put(idUserContrincante+"/reto","SI");
                userUpdates.put(idUserContrincante+"/rol",elRolDeEl);
                userUpdates.put(idUserContrincante+"/rivalId",idUserLocal);
                userUpdates.put(idUserContrincante+"/idioma",lengua);
                userUpdates.put(idUserContrincante+"/audio",sAudioEnRedAux);
                userUpdates.put(idUserContrincante+"/rivalEmail",miNombre);
                refUsuarios.updateChildren(userUpdates);
                userUpdates.clear();

                refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                Map<String, Object> userUpdates1 = new HashMap<>();
                userUpdates1.put(idUserLocal+"/rol",elRolMio);
                // Marks this side as waiting with "EE", which matches no case in the reto
                // listener, and records the rival and role so the accept check on the rival's
                // device finds this user.
                userUpdates1.put(idUserLocal+"/reto","EE");
                userUpdates1.put(idUserLocal+"/rivalId",idUserContrincante);
                userUpdates1.put(idUserLocal+"/idioma",lengua);


                refUsuarios.updateChildren(userUpdates1);

                // Also asks the REST backend to notify the rival, alongside the database writes
                // above.
                enviarNotificacionDesafio();

            }


        }
    }


    /**
     * Builds a UsuarioResponse from the rival id, a fixed token value and this user's name (or "-"
     * when empty), and sends its id and name to the enviarNotificacion endpoint; the reply is not
     * used.
     */
    public void enviarNotificacionDesafio(){

        String mi2Nombre;

        // Replaces an empty name with "-".
        if(miNombre.equals("")){
            mi2Nombre = "-";
        }else{
            mi2Nombre = miNombre;
        }


        String deviceToken = "123";
        String nombre = mi2Nombre;
        String deviceTokenYOUR = idUserContrincante;


        UsuarioResponse usuarioResponse =
                new UsuarioResponse(deviceTokenYOUR, deviceToken, nombre);

        RestApiAdapter restApiAdapter = new RestApiAdapter();
        EndPoints endPoints = restApiAdapter.establecerConexionRestAPI();
        // Asynchronous call; both onResponse and onFailure leave the challenge state unchanged.
        Call<UsuarioResponse> usuarioResponseCall = endPoints.enviarNotificacion(usuarioResponse.getId(), usuarioResponse.getNombre());
        usuarioResponseCall.enqueue(new Callback<UsuarioResponse>() {
            @Override
            public void onResponse(Call<UsuarioResponse> call, Response<UsuarioResponse> response) {
                UsuarioResponse usuarioResponse = response.body();
            }

            @Override
            public void onFailure(Call<UsuarioResponse> call, Throwable t) {

            }
        });



    }

}
