/*
 * Runs one side of a two-player online word-guessing game whose moves travel through Firebase
 * Realtime Database nodes under usuarios/<id>. onCreate reads the stored language, audio,
 * character, role and rival id, builds the 27-key keyboard, starts the music and an intro
 * animation, and attaches value listeners to the local user's internal and mensaje nodes, plus
 * palabra for role LG and letra for role ST. Each side writes into the rival's nodes, and the
 * internal, mensaje and palabra listeners reset their own node to "-" once they act on it. The ST
 * side types a word that is sent to the rival; the LG side guesses letters, which CoreGame2 scores
 * and which are echoed to the rival, whose letra listener replays them on its own board. Scores
 * drive background images and animation loops run by worker threads that post frames to Handlers,
 * with boolean flags tracking which loop runs; onDestroy clears the user's nodes, stops the loops
 * and detaches the listeners.
 */
package com.fentetro.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.fentetro.app.runnables.AnimacionFestejo;
import com.fentetro.app.runnables.AnimacionJugadorA_Enojado;
import com.fentetro.app.runnables.AnimacionJugadorA_Inicial;
import com.fentetro.app.runnables.AnimacionJugadorB_Enojado;
import com.fentetro.app.runnables.AnimacionJugadorB_Inicial;
import com.fentetro.app.runnables.AnimacionJugadorB_Llorando;
import com.fentetro.app.runnables._AnimacionJugadorB_Avion;
import com.fentetro.app.runnables._MoverImagen;
import com.fentetro.app.util.IabException;
import com.fentetro.app.util.IabHelper;
import com.fentetro.app.util.IabResult;
import com.fentetro.app.util.Purchase;

import core.CoreGame2;
import core.InfoGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements both IabHelper callbacks: startProductosCliente passes this activity to startSetup,
 * so onIabSetupFinished later decides whether the ad banner is loaded or its container hidden.
 */
public class EnRedActivity extends Activity implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener {

    public String aux;
    /**
     * Set by orionFondoManager once the lead reaches 2 or 3; from then on a lead of 1 or less
     * makes orionFondoManager return GANO_STEEL instead of SIN_GANADOR.
     */
    private boolean ingreso_fondo_pp_orion_sin_tres = false;
    public boolean seActivoIniciarHilo = false;
    /**
     * Each seActivo flag records whether the matching loop thread was started and not yet stopped.
     * Callers test the flag before calling interrupt() on the thread field, because a field whose
     * loop was never started is still null and interrupting it would throw NullPointerException.
     */
    public boolean seActivoIniciarHiloJugadorB = false;
    public boolean seActivoHiloJugadorA_Enojado = false;
    public boolean seActivoHiloJugadorA_Inicial = false;
    public boolean seActivoHiloJugadorB_Llorando = false;
    public boolean seActivoIniciarHiloJugadorB_Enojado = false;
    public boolean seActivoHiloFestejo = false;
    /**
     * Holds the last result of cg2.BuscoLetra; adminJuego and admJuegoSinAnimacion branch on GANO,
     * PERDIO and ACERTO, and treat any other value as a missed letter.
     */
    public String estadoJuego = "";
    /**
     * These Handlers are created while the activity is built on the main thread, so the frame
     * runnables the worker loops post to them run on the UI thread; the loop threads themselves
     * only sleep and post.
     */
    private Handler handler = new Handler();
    private Handler handlerHiloJugadorA_Inicial = new Handler();
    private Handler handlerJugadorB_Gano = new Handler();
    private Handler handlerJugadorA_Enojado = new Handler();
    private Handler handlerJugadorB_Llorando = new Handler();
    private Handler handlerFestejo = new Handler();
    private Handler handlerHiloJugadorB_Enojado = new Handler();
    /**
     * Each field holds the latest loop thread of one kind. A loop ends when it is interrupted: the
     * interrupt makes Thread.sleep throw, the catch breaks out of while(true) and the thread
     * finishes.
     */
    private Thread threadHiloMoverImagen;
    private Thread threadHiloJugadorA_Inicial;
    private Thread threadHiloJugadorB_Gano;
    private Thread threadHiloJugadorA_Enojado;
    private Thread threadHiloJugadorB_Inicial;
    private Thread threadHiloJugadorB_Llorando;
    private Thread threadHiloFestejo;
    private Thread threadHiloJugadorB_Enojado;
    String seleccion = "";
    /**
     * Spins from 0 to 350 degrees around the absolute point (60, 60) in pixels of the view;
     * rotarImagenGanador gives it a linear interpolator, 700 ms per turn and an infinite repeat
     * count.
     */
    RotateAnimation anim = new RotateAnimation(0 , 350 , 60 , 60);
    /**
     * TranslateAnimation deltas are absolute pixels: the plane moves 335 left and 335 up, the
     * intro stars move 200 right and 200 down, and the recovered star rises 270 with no sideways
     * move.
     */
    TranslateAnimation animTranslateAvion = new TranslateAnimation( 0 , -335 , 0 , -335);
    TranslateAnimation animRoboEstrellas = new TranslateAnimation( 0 , 200 , 0 , 200);
    TranslateAnimation animRecuperoEstrella = new TranslateAnimation( 0 , 0 , 0 , -270);
    private CoreGame2 cg2;
    /**
     * Filled by initImage according to personaje; each looping animation alternates a _1 and a _2
     * frame of the same pose, and the single bitmaps are shown for one-off poses.
     */
    public Bitmap bitmapJA_inicial_1, bitmapJA_inicial_2, bitmapJA_enojado_1, bitmapJA_enojado_2, bitmapJA_festejo_1,
            bitmapJA_festejo_2, bitmapJA_coincidencia, bitmapJA_recupero_estrella, bitmapJA_gano_partida, bitmapJB_enojado_1, bitmapJB_enojado_2,
            bitmapJB_inicial_1, bitmapJB_inicial_2, bitmapJB_llorando_1, bitmapJB_llorando_2, bitmapJB_robo_estrellas, bitmapJB_gano, bitmap_big_estrella,
    bitmapJA_todos_inicial_1, bitmapJA_todos_inicial_2;

    LinearLayout ll_1, ll_2, ll_3;
    public LinearLayout llPalabra;
    public String personaje;
    /**
     * Slots 0 to 13 hold keys a to n, slot 14 the extra key (btn_enie), and slots 15 to 26 keys o
     * to z; cargoBotonesArray fills them in this order and the per-language relabelling depends on
     * it.
     */
    Button[] button = new Button[27];
    /**
     * Match scores for the two players; each point resets the guessed-letter history, and
     * nuevoJuego puts both back to zero.
     */
    public  int marc_fentetro = 0, marc_steel = 0;
    String sLetra;
    public  String lengua, idioma_audio;
    TextView chances;
    TextView marcador_fentetro;
    TextView marcador_steel;
    EditText multilineTextChat, textPalabra;
    ImageView imageViewParlante;
    LinearLayout ll_4;
    ImageView imgViewJA;
    ImageView imgViewJB;
    ImageView imgViewJB_Estrellas;
    private RelativeLayout fondo;
    String palabra = "";
    private Almacenamiento db_sqlite;
    /**
     * Shown in the chances counter when a word or game starts; after each guess marcadorChances
     * shows the count held by InfoGame instead.
     */
    int CHANCES_DE_ERROR = 5;



    Button btnBorrar;
    Button btnEnviar;
    Button btnNuevojuego;
    /**
     * Kept so the InterstitialAd inside the nested listeners can be given the activity, where this
     * would refer to the listener object.
     */
    Context context = this;
    private IabHelper billingHelper;
    /**
     * Product ids passed to queryInventory in onIabSetupFinished, which then checks for the
     * purchase of the same id.
     */
    ArrayList<String> misProductosID = new ArrayList<>();
    /**
     * Set once the inventory reports the purchase; while false, the end-of-game paths in
     * animacionCaidaEstrella and translateGanoSteel load and show an interstitial.
     */
    boolean comproElProducto = false;
    public boolean terminoAnimacionRoboEstrella = false;
    /**
     * The local id comes from the current access token and names the node this side listens to;
     * the rival id comes from local storage and names the node this side writes to. limpiarBase
     * compares the rival id with "-" before messaging it.
     */
    private String idUserContrincante = "", idUserLocal = "";

    LinearLayout liLeAdmob;
    private String rol = "lgu";

    /**
     * References to the local user's own child nodes. onDestroy sets them to null, and the
     * listener bodies check for null so a callback arriving after teardown does nothing.
     */
    DatabaseReference refMiControlPanelDBMensaje,
            refMiControlPanelDBLetra, refMiControlPanelDB_Palabra, refeMiDB_Contrincante, refeMiDB_Internal, refUsuarioLetra;
    final FirebaseDatabase midatabase = FirebaseDatabase.getInstance();
    final FirebaseDatabase dbInstancia = FirebaseDatabase.getInstance();
    /**
     * Role read from local storage, LG or ST; it decides which listeners are attached, which
     * keyboard helpers act, and who is prompted for the next word.
     */
    public String miRol = "";
    /**
     * Stays false until the intro star animation ends. Until then listener callbacks, including
     * the first snapshot a value listener receives right after being attached, change nothing in
     * the game, although the palabra and mensaje listeners still reset their nodes to "-".
     */
    public boolean noPrimeraVez = false;
    /**
     * LOCAL means the next nuevoJuego call tells the rival to start a new game too. The internal
     * listener sets REMOTO before calling nuevoJuego, so a restart requested by the rival is not
     * sent back; nuevoJuego then puts the value back to LOCAL.
     */
    String desdeDondeLlameNuevoJuego = "LOCAL";
    String queModificoEnLimpiarDB = "TODO";
    /**
     * While true, keyboard presses append their label to textPalabra instead of being played as
     * guesses; enviarPalabra sets it and the send button clears it.
     */
    public boolean estoyEscribiendoPalabra = false;
    /**
     * Accumulates every letter this side sends. enviarLetra writes the whole string to the rival's
     * letra node, so the receiver reads the newest letter from the end and can spot letters it
     * missed; each point scored clears it.
     */
    public String newLetra = "";
    /**
     * Letters the ST side has already applied in the current word; Controlada searches it so the
     * replay loop in the letra listener applies each letter once.
     */
    ArrayList<String> vectorLetra = new ArrayList<>();
    /**
     * Kept so onDestroy can detach exactly the listeners attached here; escuchaPalabra and
     * escuchaLetra stay null for the role that does not attach them.
     */
    ValueEventListener escuchaInternal, escuchaContrincante, escuchaPalabra, escuchaMensaje, escuchaLetra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_en_red);
        // Found before billing setup starts, because onIabSetupFinished may hide this container
        // when the purchase is present.
        liLeAdmob = findViewById(R.id.ll_admob);
        misProductosID.add("lg.premium");
        // Setup completes through the onIabSetupFinished callback, which queries the inventory and
        // then either hides the ad container or loads the banner.
        startProductosCliente();

        fondo = findViewById(R.id.fondo_pp);

        // Settings saved locally by earlier screens; the role and rival id read here decide which
        // database nodes are watched and written.
        db_sqlite = new Almacenamiento(getApplicationContext());
        String sqIdioma = db_sqlite.getIdioma();
        String sqAudio = db_sqlite.getAudio();
        String sqAnime = db_sqlite.getAnime();
        String sqRol = db_sqlite.getRol();
        String sqIdRival = db_sqlite.getRivalID();

        lengua = sqIdioma;
        idioma_audio = sqAudio;
        personaje = sqAnime;
        miRol = sqRol;
        idUserContrincante = sqIdRival;

        // Requires a current access token, since its user id names the local node under usuarios/
        // that every reference below points at.
        idUserLocal = AccessToken.getCurrentAccessToken().getUserId();
        refMiControlPanelDBMensaje = midatabase.getReference("usuarios/" + idUserLocal + "/mensaje/");
        refMiControlPanelDBLetra = midatabase.getReference("usuarios/" + idUserLocal + "/letra/");
        refMiControlPanelDB_Palabra = midatabase.getReference("usuarios/" + idUserLocal + "/palabra/");
        refeMiDB_Contrincante = midatabase.getReference("usuarios/" + idUserLocal + "/rivalId/");
        refeMiDB_Internal = midatabase.getReference("usuarios/" + idUserLocal + "/internal/");
        // Points at the usuarios/ root, so updates through it use child paths such as
        // <rivalId>/letra. Several methods test this field for null as their sign that the
        // activity has not been torn down.
        refUsuarioLetra = dbInstancia.getReference("usuarios/");


        // Must run after lengua is set above, because it relabels the keys for the stored
        // language, and before the ST loop below, which reads the button array.
        cargoBotonesArray();

        ll_4 = findViewById(R.id.ll4);
        // The ll4 row stays hidden until iniciarGame or nuevoJuego shows it.
        ll_4.setVisibility(LinearLayout.INVISIBLE);
        btnBorrar = findViewById(R.id.BtnBorrar);
        btnEnviar = findViewById(R.id.BtnEnviar);
        textPalabra = findViewById(R.id.TextPalabra);


        llPalabra = findViewById(R.id.llpalabra);
        // The word entry row stays hidden until enviarPalabra shows it to the ST player.
        llPalabra.setVisibility(LinearLayout.GONE);

        multilineTextChat = findViewById(R.id.MultilineTextChat);
        // The chat box is display-only; a tap on it clears it, and incoming or sent messages are
        // appended in code.
        multilineTextChat.setFocusable(false);
        multilineTextChat.clearFocus();
        imageViewParlante = findViewById(R.id.ImageViewParlante);
        // The ST player starts with every key disabled; keys are enabled for that role only while
        // a word is being typed.
        if(miRol.equals("ST")){
            for (int s=0; s<27; s++) {
                button[s].setEnabled(false);
            }
        }
        // Loads the bitmaps before any animation below uses them.
        initImage(personaje);
        marcador_fentetro = findViewById(R.id.tv_marcador_fentetro);
        marcador_steel = findViewById(R.id.tv_marcador_steel);
        chances = findViewById(R.id.tv_chances);
        chances.setText(String.valueOf(CHANCES_DE_ERROR));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // CoreGame2 receives the 15 letter slots from getViewArrays; the 15-letter upper limit in
        // the send button matches this slot count.
        cg2 = new CoreGame2(getViewArrays());

        imgViewJA = findViewById(R.id.ivr1_1);
        imgViewJB = findViewById(R.id.ivr2_1);
        imgViewJB_Estrellas = findViewById(R.id.ivAvion);
        imgViewJA.setBackgroundResource(0);
        imgViewJB.setBackgroundResource(0);
        imgViewJB_Estrellas.setBackgroundResource(0);

        // Only the non-null branch starts the intro animation, whose end sets noPrimeraVez and
        // starts the first round. invocarAudios must come before it, because
        // animacionRoboEstrellas plays one of the clips it creates.
        if (lengua != null) {
            invocarAudios(idioma_audio);
            animacionRoboEstrellas();
        } else {
            invocarAudios("ESP");
        }

        btnNuevojuego = findViewById(R.id.btnNuevo);
        // The new-game button stays disabled and grey until a finished game enables it and changes
        // its icon.
        btnNuevojuego.setEnabled(false);
        btnNuevojuego.setBackgroundResource(R.drawable.quantum_ic_forward_30_grey600_36);
        btnNuevojuego.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nuevoJuego();
            }
        });

        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String miPalabra = textPalabra.getText().toString();
                // Words from 3 to 15 characters are accepted. Example: CASA (4) is sent; AB (2)
                // only shows the toast and leaves the text for editing.
                if (miPalabra.length() >= 3 && miPalabra.length() <= 15) {
                    DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                    Map<String, Object> userUpdates = new HashMap<String, Object>();
                    // The word goes into the rival's palabra node, where the LG side's listener
                    // loads it and resets the node to "-".
                    userUpdates.put(idUserContrincante + "/palabra", textPalabra.getText().toString());
                    refUsuarios.updateChildren(userUpdates);
                    // The sender loads the same word on its own board, so both sides show the same
                    // slots.
                    ProximaPalabra(textPalabra.getText().toString());
                    // Typing mode ends: the keys are disabled and, for this role, come back only
                    // when the next word is requested.
                    buttonArraysDesActivoSteel();
                    llPalabra.setVisibility(LinearLayout.GONE);
                    estoyEscribiendoPalabra = false;
                } else {
                    Toast.makeText(getApplicationContext(), "Between 3 and 15 letters", Toast.LENGTH_LONG).show();
                }
            }
        });

        btnBorrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String miPalabra = String.valueOf(textPalabra.getText());
                // Removes one character per tap. Example: CAS becomes CA; text of 0 or 1
                // characters becomes empty.
                if (miPalabra.length() < 2) {
                    textPalabra.setText("");
                } else {
                    String miPalabraAMostrar = miPalabra.substring(0, miPalabra.length() - 1);
                    textPalabra.setText(miPalabraAMostrar);
                }
            }
        });

        multilineTextChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multilineTextChat.setText("");
            }
        });

        imageViewParlante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the looping background music that invocarAudios started.
                if (cg2.mp_principal.isPlaying()) {
                    cg2.mp_principal.pause();
                } else {
                    cg2.mp_principal.start();
                }
            }
        });

        // Every key listener passes its own button. adminJuego reads the button's current text, so
        // a relabelled key plays the character it shows.
        final Button btnq = findViewById(R.id.btn_q);
        btnq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnq);
            }
        });

        final Button btnw = findViewById(R.id.btn_w);
        btnw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnw);
            }
        });

        final Button btne = findViewById(R.id.btn_e);
        btne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btne);
            }
        });

        final Button btnr = findViewById(R.id.btn_r);
        btnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnr);
            }
        });

        final Button btnt = findViewById(R.id.btn_t);
        btnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnt);
            }
        });

        final Button btny = findViewById(R.id.btn_y);
        btny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btny);
            }
        });

        final Button btnu = findViewById(R.id.btn_u);
        btnu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnu);
            }
        });

        final Button btni = findViewById(R.id.btn_i);
        btni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btni);
            }
        });

        final Button btno = findViewById(R.id.btn_o);
        btno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btno);
            }
        });

        final Button btnp = findViewById(R.id.btn_p);
        btnp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnp);
            }
        });

        final Button btna = findViewById(R.id.btn_a);
        btna.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {
                adminJuego(btna);
            }
        });

        final Button btns = findViewById(R.id.btn_s);
        btns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btns);
            }
        });

        final Button btnd = findViewById(R.id.btn_d);
        btnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnd);
            }
        });

        final Button btnf = findViewById(R.id.btn_f);
        btnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnf);
            }
        });

        final Button btng = findViewById(R.id.btn_g);
        btng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btng);
            }
        });

        final Button btnh = findViewById(R.id.btn_h);
        btnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnh);
            }
        });

        final Button btnj = findViewById(R.id.btn_j);
        btnj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnj);
            }
        });

        final Button btnk = findViewById(R.id.btn_k);
        btnk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnk);
            }
        });

        final Button btnl = findViewById(R.id.btn_l);
        btnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnl);
            }
        });

        final Button btnenie = findViewById(R.id.btn_enie);
        btnenie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnenie);
            }
        });

        final Button btnz = findViewById(R.id.btn_z);
        btnz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnz);
            }
        });

        final Button btnx = findViewById(R.id.btn_x);
        btnx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnx);
            }
        });

        final Button btnc = findViewById(R.id.btn_c);
        btnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnc);
            }
        });

        final Button btnv = findViewById(R.id.btn_v);
        btnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnv);
            }
        });

        final Button btnb = findViewById(R.id.btn_b);
        btnb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnb);
            }
        });

        final Button btnn = findViewById(R.id.btn_n);
        btnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnn);
            }
        });

        final Button btnm = findViewById(R.id.btn_m);
        btnm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adminJuego(btnm);
            }
        });


        final Button btn_msg = findViewById(R.id.btn_msg);
        btn_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a dialog; the text is written to the rival only if OK is pressed.
                enviarMensaje();
            }
        });


        // References are always set at this point in onCreate, so the listeners below are always
        // attached here.
        if (refeMiDB_Internal != null) {
            escuchaInternal = refeMiDB_Internal.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (refeMiDB_Internal != null) {
                        // Assumes the node exists and holds a value, since the snapshot value is
                        // converted with toString.
                        String msgInterno = dataSnapshot.getValue().toString();
                        if (noPrimeraVez == true) {
                            // The marker nuevoJuego writes into a rival's internal node. REMOTO
                            // stops the nuevoJuego call below from writing the marker back, which
                            // would keep both devices restarting each other.
                            if (msgInterno.equals("56155-DE9NUEVO")) {
                                btnNuevojuego.setEnabled(false);
                                desdeDondeLlameNuevoJuego = "REMOTO";
                                nuevoJuego();
                                DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                                Map<String, Object> userUpdates = new HashMap<String, Object>();
                                // The node is reset to "-" so that the next restart request is a
                                // real change and fires this listener again.
                                userUpdates.put(idUserLocal + "/internal", "-");
                                refUsuarios.updateChildren(userUpdates);
                            } else if (msgInterno.equals("RIVAL_SALIO")) {
                                Toast.makeText(getApplicationContext(), "Your opponent is gone", Toast.LENGTH_LONG).show();
                                DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                                Map<String, Object> userUpdates = new HashMap<String, Object>();
                                userUpdates.put(idUserLocal + "/internal", "-");
                                refUsuarios.updateChildren(userUpdates);
                                queModificoEnLimpiarDB = "NO_INTERNAL";
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

            escuchaContrincante = refeMiDB_Contrincante.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            if (refeMiDB_Contrincante == null) {
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    }
            );
            // Only the LG role receives words; the ST role sends them.
            if (miRol.equals("LG")) {
                escuchaPalabra = refMiControlPanelDB_Palabra.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (refMiControlPanelDB_Palabra != null && miRol.equals("LG")) {
                                    // "-" marks an empty node, either from the reset below or from
                                    // limpiarBase.
                                    if (dataSnapshot.getValue().toString().equals("-")) {
                                    } else {
                                        if (noPrimeraVez == true) {
                                            // The word is stored in InfoGame and loaded in upper
                                            // case on the board, then the keys are enabled for
                                            // guessing; before the intro ends, a word already
                                            // present is discarded without being loaded.
                                            InfoGame.setPalabra(dataSnapshot.getValue().toString());
                                            ProximaPalabra(dataSnapshot.getValue().toString().toUpperCase());
                                            buttonArraysActivo();
                                        }
                                        // Resets the node, so the next word arrives as a change
                                        // and is not loaded twice.
                                        DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                                        Map<String, Object> userUpdates = new HashMap<String, Object>();
                                        userUpdates.put(idUserLocal + "/palabra", "-");
                                        refUsuarios.updateChildren(userUpdates);
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                            }
                        }
                );
            }

            escuchaMensaje = refMiControlPanelDBMensaje.addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            if (refMiControlPanelDBMensaje != null) {
                                String miMsg = dataSnapshot.getValue().toString();
                                if (noPrimeraVez == true && !miMsg.equals("-")) {
                                    // Appends the message on a new line; the caret is placed on
                                    // the last character, and the length is at least 1 because a
                                    // newline was just added.
                                    multilineTextChat.setText(multilineTextChat.getText() + miMsg + "\n");
                                    multilineTextChat.setSelection(multilineTextChat.getText().length() - 1);
                                    multilineTextChat.setFocusable(false);
                                }
                                // Resets the node even for messages ignored before the intro ends,
                                // so the next message always fires the listener as a change.
                                DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                                Map<String, Object> userUpdates = new HashMap<String, Object>();
                                userUpdates.put(idUserLocal + "/mensaje", "-");
                                refUsuarios.updateChildren(userUpdates);
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                        }
                    }
            );

            // Only the ST role replays the guesses; the LG side makes them.
            if (miRol.equals("ST")) {
                escuchaLetra = refMiControlPanelDBLetra.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                if (refMiControlPanelDBLetra != null && miRol.equals("ST")) {
                                    if (noPrimeraVez == true) {
                                        // The value is the rival's accumulated newLetra string, so
                                        // its last character is the newest guess. Example: after
                                        // guesses C, A, S the value is CAS.
                                        String remoteLetra = dataSnapshot.getValue().toString().toUpperCase();

                                        // Example: CAS gives S. The value "-" gives "-", which the
                                        // check below ignores.
                                        String ultimaLetra = remoteLetra.substring(remoteLetra.length() - 1, remoteLetra.length());
                                        if(remoteLetra.equals("-")){

                                        }else{
                                            // Recorded before the dispatch so Controlada treats
                                            // this letter as handled in the replay loop below.
                                            vectorLetra.add(ultimaLetra);

                                            // Maps the received character to the key that shows it
                                            // locally: Latin letters to their keys, Ñ and Ç to
                                            // slot 14, and each CHI or JPN character to the slot
                                            // cargoBotonesArray gives it. A character with no case
                                            // is recorded but plays no key.
                                            switch (ultimaLetra) {
                                                case "A":
                                                    adminJuego(btna);
                                                    break;
                                                case "B":
                                                    adminJuego(btnb);
                                                    break;
                                                case "C":
                                                    adminJuego(btnc);
                                                    break;
                                                case "D":
                                                    adminJuego(btnd);
                                                    break;
                                                case "E":
                                                    adminJuego(btne);
                                                    break;
                                                case "F":
                                                    adminJuego(btnf);
                                                    break;
                                                case "G":
                                                    adminJuego(btng);
                                                    break;
                                                case "H":
                                                    adminJuego(btnh);
                                                    break;
                                                case "I":
                                                    adminJuego(btni);
                                                    break;
                                                case "J":
                                                    adminJuego(btnj);
                                                    break;
                                                case "K":
                                                    adminJuego(btnk);
                                                    break;
                                                case "L":
                                                    adminJuego(btnl);
                                                    break;
                                                case "M":
                                                    adminJuego(btnm);
                                                    break;
                                                case "N":
                                                    adminJuego(btnn);
                                                    break;
                                                case "Ñ":
                                                    adminJuego(btnenie);
                                                    break;
                                                case "Ç":
                                                    adminJuego(btnenie);
                                                    break;
                                                case "O":
                                                    adminJuego(btno);
                                                    break;
                                                case "P":
                                                    adminJuego(btnp);
                                                    break;
                                                case "Q":
                                                    adminJuego(btnq);
                                                    break;
                                                case "R":
                                                    adminJuego(btnr);
                                                    break;
                                                case "S":
                                                    adminJuego(btns);
                                                    break;
                                                case "T":
                                                    adminJuego(btnt);
                                                    break;
                                                case "U":
                                                    adminJuego(btnu);
                                                    break;
                                                case "V":
                                                    adminJuego(btnv);
                                                    break;
                                                case "W":
                                                    adminJuego(btnw);
                                                    break;
                                                case "X":
                                                    adminJuego(btnx);
                                                    break;
                                                case "Y":
                                                    adminJuego(btny);
                                                    break;
                                                case "Z":
                                                    adminJuego(btnz);
                                                    break;

                                                case "不":
                                                    adminJuego(btna);
                                                    break;
                                                case "子":
                                                    adminJuego(btnb);
                                                    break;
                                                case "如":
                                                    adminJuego(btnc);
                                                    break;
                                                case "一":
                                                    adminJuego(btnd);
                                                    break;
                                                case "千":
                                                    adminJuego(btne);
                                                    break;
                                                case "有":
                                                    adminJuego(btnf);
                                                    break;
                                                case "之":
                                                    adminJuego(btng);
                                                    break;
                                                case "无":
                                                    adminJuego(btnh);
                                                    break;
                                                case "同":
                                                    adminJuego(btni);
                                                    break;
                                                case "水":
                                                    adminJuego(btnj);
                                                    break;
                                                case "知":
                                                    adminJuego(btnk);
                                                    break;
                                                case "为":
                                                    adminJuego(btnl);
                                                    break;
                                                case "出":
                                                    adminJuego(btnm);
                                                    break;
                                                case "下":
                                                    adminJuego(btnn);
                                                    break;
                                                case "虎":
                                                    adminJuego(btnenie);
                                                    break;
                                                case "于":
                                                    adminJuego(btno);
                                                    break;
                                                case "行":
                                                    adminJuego(btnp);
                                                    break;
                                                case "难":
                                                    adminJuego(btnq);
                                                    break;
                                                case "事":
                                                    adminJuego(btnr);
                                                    break;
                                                case "人":
                                                    adminJuego(btns);
                                                    break;
                                                case "心":
                                                    adminJuego(btnt);
                                                    break;
                                                case "山":
                                                    adminJuego(btnu);
                                                    break;
                                                case "以":
                                                    adminJuego(btnv);
                                                    break;
                                                case "成":
                                                    adminJuego(btnw);
                                                    break;
                                                case "高":
                                                    adminJuego(btnx);
                                                    break;
                                                case "失":
                                                    adminJuego(btny);
                                                    break;
                                                case "必":
                                                    adminJuego(btnz);
                                                    break;


                                                case "え":
                                                    adminJuego(btna);
                                                    break;
                                                case "い":
                                                    adminJuego(btnb);
                                                    break;
                                                case "る":
                                                    adminJuego(btnc);
                                                    break;
                                                case "う":
                                                    adminJuego(btnd);
                                                    break;
                                                case "か":
                                                    adminJuego(btne);
                                                    break;
                                                case "く":
                                                    adminJuego(btnf);
                                                    break;
                                                case "し":
                                                    adminJuego(btng);
                                                    break;
                                                case "ん":
                                                    adminJuego(btnh);
                                                    break;
                                                case "き":
                                                    adminJuego(btni);
                                                    break;
                                                case "つ":
                                                    adminJuego(btnj);
                                                    break;
                                                case "こ":
                                                    adminJuego(btnk);
                                                    break;
                                                case "す":
                                                    adminJuego(btnl);
                                                    break;
                                                case "た":
                                                    adminJuego(btnm);
                                                    break;
                                                case "お":
                                                    adminJuego(btnn);
                                                    break;
                                                case "な":
                                                    adminJuego(btnenie);
                                                    break;
                                                case "り":
                                                    adminJuego(btno);
                                                    break;
                                                case "と":
                                                    adminJuego(btnp);
                                                    break;
                                                case "あ":
                                                    adminJuego(btnq);
                                                    break;
                                                case "ら":
                                                    adminJuego(btnr);
                                                    break;
                                                case "ち":
                                                    adminJuego(btns);
                                                    break;
                                                case "み":
                                                    adminJuego(btnt);
                                                    break;
                                                case "さ":
                                                    adminJuego(btnu);
                                                    break;
                                                case "め":
                                                    adminJuego(btnv);
                                                    break;
                                                case "む":
                                                    adminJuego(btnw);
                                                    break;
                                                case "じ":
                                                    adminJuego(btnx);
                                                    break;
                                                case "ま":
                                                    adminJuego(btny);
                                                    break;
                                                case "レ":
                                                    adminJuego(btnz);
                                                    break;
                                                default:
                                                    break;
                                            }

                                            // Replay any received letters that were not handled yet
                                            if (vectorLetra.size() > 0) {
                                                // Example: the update CA was not delivered, so
                                                // vectorLetra holds C plus the S just added when CAS
                                                // arrives. The loop checks C (found), A (not found,
                                                // so it is recorded and scored without animation)
                                                // and S (found). A one-character value is skipped
                                                // because Controlada returns true when the width is
                                                // 1.
                                                int AnchoPalabra = remoteLetra.length();
                                                for (int s = 0; s < AnchoPalabra; s++) {
                                                    String sLetraDeLetras = remoteLetra.substring(s, s + 1);
                                                    if (Controlada(AnchoPalabra, sLetraDeLetras) == false) {
                                                        // admJuegoSinAnimacion calls enviarLetra, which
                                                        // appends the letter to newLetra and writes it to
                                                        // the rival's "letra" node. The replay is therefore
                                                        // echoed back as well as scored. It is recorded first,
                                                        // so that later updates do not replay it again.
                                                        vectorLetra.add(sLetraDeLetras);
                                                        admJuegoSinAnimacion(sLetraDeLetras);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        }
                );
            }
        }
    }

    /**
     * Answers whether a letter is already handled. A width of 1 returns true, since that single
     * letter was just recorded; otherwise it scans vectorLetra. Example: vectorLetra [C, S] gives
     * true for S and false for A.
     */
    private boolean Controlada(int ancho, String ultLetra) {
        boolean entroAlFor = false;
        if (ancho == 1) {
            entroAlFor = true;
        } else {
            for (int x = 0; x < vectorLetra.size(); x++) {
                if (ultLetra.equals(vectorLetra.get(x))) {
                    entroAlFor = true;
                }
            }
        }
        return entroAlFor;
    }


    /**
     * Puts the display back to a fresh match: full chances, green keys, a 0 to 0 score and the
     * background with three missing stars.
     */
    private void pruebaNuevoJuegoPrimeraVez() {
        chances.setText(String.valueOf(CHANCES_DE_ERROR));
        mySetColorsButton();
        marcador_fentetro.setText("0");
        marcador_steel.setText("0");
        marc_fentetro = marc_steel = 0;
        fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_tres);
    }


    /**
     * Starts a new match on this side. The null check makes calls after onDestroy do nothing.
     */
    private void nuevoJuego() {
        if (refUsuarioLetra != null) {
            // A local press tells the rival to restart too; a restart that arrived through the
            // internal listener skips this write.
            if (desdeDondeLlameNuevoJuego.equals("LOCAL")) {
                DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                Map<String, Object> userUpdates = new HashMap<String, Object>();
                userUpdates.put(idUserContrincante + "/internal", "56155-DE9NUEVO");
                refUsuarios.updateChildren(userUpdates);
            }
            // Set back so the next press on this device notifies the rival again.
            desdeDondeLlameNuevoJuego = "LOCAL";
            // Clears the letter history, so old guesses are neither resent by the LG side nor
            // treated as handled by the ST side.
            newLetra = "";
            vectorLetra.clear();

            ll_4.setVisibility(LinearLayout.VISIBLE);
            // Resets the board slots and clears the chat before the keys are turned green again.
            cg2.setTodoGuion();
            multilineTextChat.setText("");
            btnNuevojuego.setEnabled(false);
            btnNuevojuego.setBackgroundResource(R.drawable.quantum_ic_forward_30_grey600_36);
            chances.setText(String.valueOf(CHANCES_DE_ERROR));
            mySetColorsButton();
            // Each interrupt is guarded by its flag, because the thread field stays null until its
            // loop has started once.
            if (seActivoHiloJugadorB_Llorando == true) {
                seActivoHiloJugadorB_Llorando = false;
                threadHiloJugadorB_Llorando.interrupt();
            }

            if (seActivoIniciarHiloJugadorB_Enojado == true) {
                threadHiloJugadorB_Enojado.interrupt();
                seActivoIniciarHiloJugadorB_Enojado = false;
            }
            // The idle loops restart only when their flags show they are not running, so a second
            // loop for the same view is not started.
            if (seActivoIniciarHiloJugadorB != true) {
                hiloJugadorB_Inicial();
            }
            if (seActivoHiloFestejo == true) {
                seActivoHiloFestejo = false;
                threadHiloFestejo.interrupt();
            }
            if (seActivoHiloJugadorA_Enojado == true) {
                seActivoHiloJugadorA_Enojado = false;
                threadHiloJugadorA_Enojado.interrupt();
            }
            if (seActivoIniciarHilo != true) {
            }
            if (seActivoHiloJugadorA_Inicial != true) {
                hiloJugadorA_Inicial();
            }

            imgViewJB.setImageBitmap(bitmapJB_inicial_1);
            imgViewJB.setVisibility(View.VISIBLE);
            imgViewJB_Estrellas.setVisibility(View.INVISIBLE);
            // The ST side gets the word entry row to choose the first word of the new match.
            if (miRol.equals("ST")) {
                enviarPalabra();
            }

            cg2.OcultarEditText();
            if (miRol.equals("LG")) {
            }
            // Both scores and the background go back to the start of a match.
            marcador_fentetro.setText("0");
            marcador_steel.setText("0");
            marc_fentetro = marc_steel = 0;
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_tres);
        }
    }

    private void marcarJuegoEnCurso() {
        DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
        Map<String, Object> userUpdates = new HashMap<String, Object>();
        // Marks the local user's reto node; limpiarBase later writes 00 to the same node.
        userUpdates.put(idUserLocal + "/reto", "EC");
        refUsuarios.updateChildren(userUpdates);
    }

    /**
     * Opens typing mode: while the flag is set adminJuego appends key labels to textPalabra. The
     * Steel variant enables the keys, because buttonArraysActivo acts only for the LG role.
     */
    private void enviarPalabra() {
        if (refUsuarioLetra != null) {
            estoyEscribiendoPalabra = true;
            llPalabra.setVisibility(LinearLayout.VISIBLE);
            textPalabra.setText("");
            mySetColorsButton();
            buttonArraysActivoSteel();
        }
    }

    private void enviarMensaje() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Escriba el mensaje a enviar");

        final EditText mensaje = new EditText(this);
        builder.setView(mensaje);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
                Map<String, Object> userUpdates = new HashMap<String, Object>();
                // The message is written to the rival's mensaje node and also appended to the
                // local chat, since this side's own listener watches only its own node.
                userUpdates.put(idUserContrincante + "/mensaje", mensaje.getText().toString());
                refUsuarios.updateChildren(userUpdates);
                multilineTextChat.setText(multilineTextChat.getText() + mensaje.getText().toString() + "\n");
                multilineTextChat.setSelection(multilineTextChat.getText().length() - 1);
                multilineTextChat.setFocusable(false);
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends the whole accumulated string rather than the single letter, so the receiver reads the
     * newest letter from the end and can replay letters it missed. Example: guesses A then E write
     * A, then AE.
     */
    private void enviarLetra(String sLetra) {
        if (refUsuarioLetra != null) {
            newLetra += sLetra;
            Map<String, Object> userUpdates = new HashMap<String, Object>();
            userUpdates.put(idUserContrincante + "/letra", newLetra);
            refUsuarioLetra.updateChildren(userUpdates);
        }
    }

    /**
     * Writes the six fields under the rival's node in one updateChildren call, so they change
     * together; the same value goes into victorias, mensaje and letra.
     */
    private void guardarDatosFirebase(String nameg, String emailg) {
        String myToken = FirebaseInstanceId.getInstance().getToken();
        String victorias = "5";
        DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios");
        Map<String, Object> userUpdates = new HashMap<String, Object>();
        userUpdates.put(idUserContrincante + "/token", myToken);
        userUpdates.put(idUserContrincante + "/nombre", nameg);
        userUpdates.put(idUserContrincante + "/victorias", victorias);
        userUpdates.put(idUserContrincante + "/desafiante", emailg);
        userUpdates.put(idUserContrincante + "/mensaje", victorias);
        userUpdates.put(idUserContrincante + "/letra", victorias);
        refUsuarios.updateChildren(userUpdates);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Resets every game field of the local node to "-", and reto to 00, in one update, so the next
     * session starts from empty nodes.
     */
    private void limpiarBase() {
        DatabaseReference refUsuarios = FirebaseDatabase.getInstance().getReference("usuarios/");
        Map<String, Object> userUpdates = new HashMap<String, Object>();
        userUpdates.put(idUserLocal + "/idioma", "-");
        userUpdates.put(idUserLocal + "/jugador", "-");
        userUpdates.put(idUserLocal + "/audio", "-");
        userUpdates.put(idUserLocal + "/rol", "-");
        userUpdates.put(idUserLocal + "/palabra", "-");
        userUpdates.put(idUserLocal + "/letra", "-");
        userUpdates.put(idUserLocal + "/mensaje", "-");
        userUpdates.put(idUserLocal + "/internal", "-");
        userUpdates.put(idUserLocal + "/reto", "00");
        userUpdates.put(idUserLocal + "/rivalId", "-");
        userUpdates.put(idUserLocal + "/rivalEmail", "-");
        refUsuarios.updateChildren(userUpdates);

        // The rival is told that this player left unless the rival left first (NO_INTERNAL) or no
        // rival id is stored ("-").
        if (queModificoEnLimpiarDB.equals("TODO") && (!idUserContrincante.equals("-"))) {
            DatabaseReference refUsuarios1 = FirebaseDatabase.getInstance().getReference("usuarios/");
            Map<String, Object> userUpdates1 = new HashMap<String, Object>();
            userUpdates1.put(idUserContrincante + "/internal", "RIVAL_SALIO");
            refUsuarios1.updateChildren(userUpdates1);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing leads to onDestroy, which clears the local node and notifies the rival through
        // limpiarBase.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private class LoginService extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {


            return null;
        }
    }


    /**
     * Creates the billing helper and starts its setup, which reports back through
     * onIabSetupFinished on this activity.
     */
    private void startProductosCliente() {
        String clave = "YOUR_BILLING_PUBLIC_KEY";
        billingHelper = new IabHelper(this, clave);
        billingHelper.startSetup(this);
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {

    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // A completed purchase hides the ad container; no purchase, or a failed setup, loads the
        // banner. If the inventory query throws, the stack trace is printed and no banner is
        // requested.
        if (result.isSuccess()) {
            try {
                boolean compraCompleta = billingHelper.queryInventory(true, misProductosID, null).hasPurchase("lg.premium");
                if (compraCompleta) {
                    comproElProducto = true;
                    liLeAdmob.setVisibility(LinearLayout.GONE);
                } else {
                    AdView adView = this.findViewById(R.id.AdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            } catch (IabException e) {
                e.printStackTrace();
            }
        } else {
            AdView adView = this.findViewById(R.id.AdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Starts a new word without touching the scores: resets chances and key colours, returns both
     * characters to their idle loops and loads the word into cg2 for the current language. The ST
     * side calls it after sending a word; the LG side calls it from its palabra listener.
     */
    public void ProximaPalabra(String sPalabra) {
        if (refUsuarioLetra != null) {
            chances.setText(String.valueOf(CHANCES_DE_ERROR));
            mySetColorsButton();
            if (seActivoHiloJugadorB_Llorando == true) {
                seActivoHiloJugadorB_Llorando = false;
                threadHiloJugadorB_Llorando.interrupt();
            }

            if (seActivoIniciarHiloJugadorB_Enojado == true) {
                threadHiloJugadorB_Enojado.interrupt();
                seActivoIniciarHiloJugadorB_Enojado = false;
            }
            if (seActivoIniciarHiloJugadorB != true) {
                hiloJugadorB_Inicial();
            }
            if (seActivoHiloFestejo == true) {
                seActivoHiloFestejo = false;
                threadHiloFestejo.interrupt();
            }
            if (seActivoHiloJugadorA_Enojado == true) {
                seActivoHiloJugadorA_Enojado = false;
                threadHiloJugadorA_Enojado.interrupt();
            }
            if (seActivoIniciarHilo != true) {
            }
            if (seActivoHiloJugadorA_Inicial != true) {
                hiloJugadorA_Inicial();
            }
            imgViewJB.setImageBitmap(bitmapJB_inicial_1);
            imgViewJB.setVisibility(View.VISIBLE);
            imgViewJB_Estrellas.setVisibility(View.INVISIBLE);


            cg2.InicializarEnRed(lengua, sPalabra);
            cg2.OcultarEditText();
            // Only the LG role is enabled to guess; buttonArraysActivo checks the role as well.
            if (miRol.equals("LG")) {
                buttonArraysActivo();
            }
        }
    }

    /**
     * Loads the frames for the chosen character: ALL, 001 or 002. Any other value matches no case
     * and leaves every bitmap null, and a null value makes the switch throw NullPointerException.
     */
    public void initImage(String jugador) {
        switch (jugador) {
            case "ALL":
                bitmapJA_inicial_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_todos_01);
                bitmapJA_inicial_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_todos_02);
                bitmapJA_enojado_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_todos_enojado_01);
                bitmapJA_enojado_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_todos_enojado_02);
                bitmapJA_festejo_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_todos_festejo_01);
                bitmapJA_festejo_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_todos_festejo_02);
                bitmapJA_coincidencia = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_todos_atacar);
                bitmapJA_recupero_estrella = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_todos_estrella);
                bitmapJA_gano_partida = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_todos_gano_partida);
                bitmapJB_inicial_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_01);
                bitmapJB_inicial_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_02);
                bitmapJB_enojado_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_enojado_01);
                bitmapJB_enojado_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_enojado_02);
                bitmapJB_llorando_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_llorando_01);
                bitmapJB_llorando_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_llorando_02);
                bitmapJB_robo_estrellas = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_robo_estrellas1);
                bitmapJB_gano = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_avion2);
                bitmap_big_estrella = BitmapFactory.decodeResource(getResources(), R.mipmap.img_big_estrella);
                break;
            case "001":
                bitmapJA_inicial_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_01);
                bitmapJA_inicial_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_02);
                bitmapJA_enojado_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_enojado1);
                bitmapJA_enojado_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_enojado2);
                bitmapJA_festejo_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_todos_01);
                bitmapJA_festejo_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_todos_02);
                bitmapJA_coincidencia = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_03_atacar);
                bitmapJA_recupero_estrella = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a1_estrella);
                bitmapJA_gano_partida = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a_02);
                bitmapJB_inicial_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_01);
                bitmapJB_inicial_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_02);
                bitmapJB_enojado_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_enojado_01);
                bitmapJB_enojado_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_enojado_02);
                bitmapJB_llorando_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_llorando_01);
                bitmapJB_llorando_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_llorando_02);
                bitmapJB_robo_estrellas = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_robo_estrellas1);
                bitmapJB_gano = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_avion2);
                bitmap_big_estrella = BitmapFactory.decodeResource(getResources(), R.mipmap.img_big_estrella);
                break;
            case "002":
                bitmapJA_inicial_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a2_01);
                bitmapJA_inicial_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a2_02);
                bitmapJA_enojado_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a2_enojado1);
                bitmapJA_enojado_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a2_enojado2);
                bitmapJA_festejo_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_todos_01);
                bitmapJA_festejo_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_todos_02);
                bitmapJA_coincidencia = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a2_atacar);
                bitmapJA_recupero_estrella = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a2_estrella);
                bitmapJA_gano_partida = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_a2_02);
                bitmapJB_inicial_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_01);
                bitmapJB_inicial_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_02);
                bitmapJB_enojado_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_enojado_01);
                bitmapJB_enojado_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_enojado_02);
                bitmapJB_llorando_1 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_llorando_01);
                bitmapJB_llorando_2 = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_llorando_02);
                bitmapJB_robo_estrellas = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_robo_estrellas1);
                bitmapJB_gano = BitmapFactory.decodeResource(getResources(), R.mipmap.img_jugador_b_avion2);
                bitmap_big_estrella = BitmapFactory.decodeResource(getResources(), R.mipmap.img_big_estrella);
                break;
        }
    }

    /**
     * Handles one key press. In typing mode it only appends the key's label; otherwise it plays
     * the label as a guess. The null check makes calls after onDestroy do nothing.
     */
    public void adminJuego(Button myBtn) {
        if (refUsuarioLetra != null) {
                if (estoyEscribiendoPalabra == true) {
                    textPalabra.setText(textPalabra.getText().toString() + myBtn.getText().toString());
                } else {
                    // Keys are disabled first, so no second guess can start while the result
                    // animation or sound runs; each outcome re-enables them on its own path.
                    buttonArraysDesActivo();
                    sLetra = myBtn.getText().toString();
                    if (miRol.equals("LG")) {
                        // Only the guesser sends letters; the ST side reaches this method from its
                        // letra listener and must not send them back.
                        enviarLetra(sLetra);
                    }
                    // Scores the letter against the current word; the current scores are passed in
                    // so the result can report GANO or PERDIO for the word.
                    estadoJuego = cg2.BuscoLetra(sLetra, marc_fentetro, marc_steel);
                    // Red marks a played key; mySetColorsButton turns every key green again for
                    // the next word.
                    myBtn.setTextColor(getResources().getColorStateList(R.color.myRed));
                    if (estadoJuego.equals("GANO")) {
                        marcadorFentetro();
                    } else if (estadoJuego.equals("PERDIO")) {
                        marcadorChances();
                        marcadorSteel();
                    } else if (estadoJuego.equals("ACERTO")) {
                        translateImageAtacar();
                    } else {
                        // A miss updates chances and plays the miss clip; the keys come back only
                        // when the clip completes.
                        marcadorChances();
                        cg2.mp_gulu_fallo_letra_01.start();
                        cg2.mp_gulu_fallo_letra_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                buttonArraysActivo();
                            }
                        });
                    }
                }
        }
    }

    /**
     * Plays a letter with no animation or sound, for the replay loop of the letra listener. In
     * typing mode it does nothing; the keys are left as they are, and an ACERTO result changes
     * nothing.
     */
    public void admJuegoSinAnimacion(String laLetra) {
        if (refUsuarioLetra != null) {
            if (estoyEscribiendoPalabra == false) {
                sLetra = laLetra;
                enviarLetra(sLetra);
                estadoJuego = cg2.BuscoLetra(sLetra, marc_fentetro, marc_steel);
                if (estadoJuego.equals("GANO")) {
                    // Only the counters and background change here, so replayed letters cannot
                    // start overlapping animations.
                    marcadorLGSinAnimacion();
                } else if (estadoJuego.equals("PERDIO")) {
                    marcadorChances();
                    marcadorSTSinAnimacion();
                } else if (estadoJuego.equals("ACERTO")) {
                } else {
                    marcadorChances();
                }
            }
        }
    }

    /**
     * Builds a popup of character variants for one key. The key name maps to an index: enie to 0,
     * a to z to 1 through 26 in alphabetical order, and an unknown name leaves -1, which inflates
     * no menu.
     */
    private void popupMenu(final Button myButton, String letra) {

        int caso = -1;
        PopupMenu popup = new PopupMenu(this, myButton);
        switch (letra) {
            case "a":
                caso = 1;
                break;
            case "b":
                caso = 2;
                break;
            case "c":
                caso = 3;
                break;
            case "d":
                caso = 4;
                break;
            case "e":
                caso = 5;
                break;
            case "f":
                caso = 6;
                break;
            case "g":
                caso = 7;
                break;
            case "h":
                caso = 8;
                break;
            case "i":
                caso = 9;
                break;
            case "j":
                caso = 10;
                break;
            case "k":
                caso = 11;
                break;
            case "l":
                caso = 12;
                break;
            case "m":
                caso = 13;
                break;
            case "n":
                caso = 14;
                break;
            case "enie":
                caso = 0;
                break;
            case "o":
                caso = 15;
                break;
            case "p":
                caso = 16;
                break;
            case "q":
                caso = 17;
                break;
            case "r":
                caso = 18;
                break;
            case "s":
                caso = 19;
                break;
            case "t":
                caso = 20;
                break;
            case "u":
                caso = 21;
                break;
            case "v":
                caso = 22;
                break;
            case "w":
                caso = 23;
                break;
            case "x":
                caso = 24;
                break;
            case "y":
                caso = 25;
                break;
            case "z":
                caso = 26;
                break;
        }

        switch (caso) {
            case 0:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_enie, popup.getMenu());
                break;
            case 1:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_a, popup.getMenu());
                break;
            case 2:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_b, popup.getMenu());
                break;
            case 3:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_c, popup.getMenu());
                break;
            case 4:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_d, popup.getMenu());
                break;
            case 5:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_e, popup.getMenu());
                break;
            case 6:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_f, popup.getMenu());
                break;
            case 7:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_g, popup.getMenu());
                break;
            case 8:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_h, popup.getMenu());
                break;
            case 9:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_i, popup.getMenu());
                break;
            case 10:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_j, popup.getMenu());
                break;
            case 11:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_k, popup.getMenu());
                break;
            case 12:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_l, popup.getMenu());
                break;
            case 13:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_m, popup.getMenu());
                break;
            case 14:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_n, popup.getMenu());
                break;
            case 15:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_o, popup.getMenu());
                break;
            case 16:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_p, popup.getMenu());
                break;
            case 17:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_q, popup.getMenu());
                break;
            case 18:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_r, popup.getMenu());
                break;
            case 19:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_s, popup.getMenu());
                break;
            case 20:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_t, popup.getMenu());
                break;
            case 21:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_u, popup.getMenu());
                break;
            case 22:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_v, popup.getMenu());
                break;
            case 23:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_w, popup.getMenu());
                break;
            case 24:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_x, popup.getMenu());
                break;
            case 25:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_y, popup.getMenu());
                break;
            case 26:
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_z, popup.getMenu());
                break;
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The chosen variant becomes the key's label before it is played, so adminJuego
                // reads and sends that variant.
                myButton.setText(item.getTitle());
                adminJuego(myButton);
                return true;
            }
        });
        popup.show();
    }

    private void tecladoSegunIdioma() {
    }

    /**
     * Starts the first round when the intro ends. It interrupts the A angry loop without a flag
     * check, relying on animacionRoboEstrellas having started that loop just before.
     */
    private void iniciarGame() {
        newLetra = "";
        vectorLetra.clear();
        if (miRol.equals("LG")) {
        }
        threadHiloJugadorA_Enojado.interrupt();
        seActivoHiloJugadorA_Enojado = false;
        imgViewJB_Estrellas.setVisibility(View.INVISIBLE);
        imgViewJB.setImageBitmap(bitmapJB_inicial_1);
        hiloJugadorA_Inicial();
        hiloJugadorB_Inicial();
        ll_4.setVisibility(LinearLayout.VISIBLE);
    }

    /**
     * Gives Steel a point and clears the letter history for the next word. Below 3 the keys are
     * disabled and A's angry loop starts, whose sound chain prompts the ST player for the next
     * word. Example: 2 to 3 also runs translateGanoSteel and ends the match.
     */
    private void marcadorSteel() {
        newLetra = "";
        vectorLetra.clear();
        marc_steel++;
        marcador_steel.setText(String.valueOf(marc_steel));
        if (marc_steel < 3) {
            buttonArraysDesActivo();
            threadHiloJugadorA_Inicial.interrupt();
            seActivoHiloJugadorA_Inicial = false;
            hiloJugadorA_Enojado();

        } else {
            threadHiloJugadorA_Inicial.interrupt();
            seActivoHiloJugadorA_Inicial = false;
            hiloJugadorA_Enojado();
            translateGanoSteel();
        }
    }

    /**
     * The same steps as marcadorSteel with the match won at 6 points instead of 3. Example: 5 to 6
     * runs translateGanoSteel.
     */
    private void marcadorSteel_cuandoes_aSeis() {
        newLetra = "";
        vectorLetra.clear();
        marc_steel++;
        marcador_steel.setText(String.valueOf(marc_steel));
        if (marc_steel < 6) {
            buttonArraysDesActivo();
            threadHiloJugadorA_Inicial.interrupt();
            seActivoHiloJugadorA_Inicial = false;
            hiloJugadorA_Enojado();

        } else {
            threadHiloJugadorA_Inicial.interrupt();
            seActivoHiloJugadorA_Inicial = false;
            hiloJugadorA_Enojado();
            translateGanoSteel();
        }
    }

    /**
     * Increments and shows Steel's score. Below 3 no animation follows; the third point ends the
     * game through translateGanoSteel, as in marcadorSteel.
     */
    private void marcadorSTSinAnimacion() {
        newLetra = "";
        vectorLetra.clear();
        marc_steel++;
        marcador_steel.setText(String.valueOf(marc_steel));
        // No loop is stopped or started here, so hiloJugadorA_Enojado's chain, which prompts ST
        // for the next word, does not run on this path.
        if (marc_steel >= 3) {
            translateGanoSteel();
        }
    }

    /**
     * Gives Fentetro a point and clears the letter history. Points 1 and 2 play the star recovery
     * and change the background; point 3 stops B's idle loop, drops the big star, starts the
     * celebration and shows the full background. A score above 3 matches no case and only updates
     * the counter.
     */
    private void marcadorFentetro() {
        newLetra = "";
        vectorLetra.clear();
        marc_fentetro++;
        marcador_fentetro.setText(String.valueOf(marc_fentetro));

        switch (marc_fentetro) {
            case 1:
                animacionRecuperoEstrella();
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_dos);
                break;
            case 2:

                animacionRecuperoEstrella();
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_una);
                break;
            case 3:
                threadHiloJugadorB_Inicial.interrupt();
                seActivoIniciarHiloJugadorB = false;
                animacionCaidaEstrella();
                hiloFestejo();
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
                break;
        }
    }

    /**
     * A six-point version of marcadorFentetro: odd points spin the winner, points 2 and 4 recover
     * a star and change the background, and point 6 ends the match as point 3 does in
     * marcadorFentetro.
     */
    private void marcadorFentetro_cuandoes_aSeis() {
        newLetra = "";
        vectorLetra.clear();
        marc_fentetro++;
        marcador_fentetro.setText(String.valueOf(marc_fentetro));

        switch (marc_fentetro) {
            case 1:
                rotarImagenGanador();
                break;
            case 2:
                animacionRecuperoEstrella();
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_dos);
                break;
            case 3:
                rotarImagenGanador();
                break;
            case 4:
                animacionRecuperoEstrella();
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_una);
                break;
            case 5:
                rotarImagenGanador();
                break;
            case 6:
                threadHiloJugadorB_Inicial.interrupt();
                seActivoIniciarHiloJugadorB = false;
                animacionCaidaEstrella();
                hiloFestejo();
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
                break;
        }
    }

    /**
     * Background only, no animation, in the same three steps as marcadorFentetro.
     */
    private void marcadorLGSinAnimacion() {
        newLetra = "";
        vectorLetra.clear();
        marc_fentetro++;
        marcador_fentetro.setText(String.valueOf(marc_fentetro));

        switch (marc_fentetro) {
            case 1:
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_dos);
                break;
            case 2:
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_una);
                break;
            case 3:
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
                break;
        }
    }

    /**
     * Chooses the animation from the lead marc_fentetro - marc_steel, not from the raw score.
     * Example: 5 to 2 gives a lead of 3, so the spin plays. Then it lets orionFondoManager pick
     * the background.
     */
    private String marcadorFentetroOLD() {
        marc_fentetro++;
        marcador_fentetro.setText(String.valueOf(marc_fentetro));

        // Example: 4 to 1 gives a lead of 3; a lead of 0 or below falls to the default spin.
        int resta = marc_fentetro - marc_steel;

        switch (resta) {
            case 1:
                rotarImagenGanador();
                break;
            case 2:
                animacionRecuperoEstrella();
                break;
            case 3:
                rotarImagenGanador();
                break;

            case 4:
                animacionRecuperoEstrella();
                break;
            case 5:
                rotarImagenGanador();
                break;
            case 6:
                threadHiloJugadorB_Inicial.interrupt();
                seActivoIniciarHiloJugadorB = false;
                imgViewJB.setImageBitmap(bitmapJB_llorando_1);
                // A lead of 6 swaps B to the crying frame and loop instead of dropping the star.
                hiloJugadorB_Llorando();
                hiloFestejo();
                break;
            default:
                rotarImagenGanador();
                break;
        }
        return orionFondoManager();
    }


    /**
     * Picks the background from the lead marc_fentetro - marc_steel. Example: 3 to 1 is a lead of
     * 2, so the background loses two stars and the flag is set; a later 3 to 3 is a lead of 0,
     * which returns GANO_STEEL. A lead of 6 or more returns GANO_FENTETRO.
     */
    private String orionFondoManager() {

        int resta = marc_fentetro - marc_steel;
        if (resta <= 1) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_tres);
            if (ingreso_fondo_pp_orion_sin_tres == true) {
                return "GANO_STEEL";
            }
        } else if (resta <= 3) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_dos);
            ingreso_fondo_pp_orion_sin_tres = true;
        } else if (resta <= 5) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_una);
        } else {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
            return "GANO_FENTETRO";
        }
        return "SIN_GANADOR";
    }

    /**
     * Same lead thresholds, backgrounds and return values as orionFondoManager.
     */
    private String orionFondoManagerOLD2() {
        int resta = marc_fentetro - marc_steel;
        if (resta <= 1) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_tres);
            if (ingreso_fondo_pp_orion_sin_tres == true) {
                return "GANO_STEEL";
            }
        } else if (resta <= 3) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_dos);
            ingreso_fondo_pp_orion_sin_tres = true;
        } else if (resta <= 5) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_una);
        } else {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
            return "GANO_FENTETRO";
        }
        return "SIN_GANADOR";
    }

    /**
     * Same lead thresholds, backgrounds and return values as orionFondoManager.
     */
    private String orionFondoManagerOLD() {
        int resta = marc_fentetro - marc_steel;
        if (resta <= 1) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_tres);
            if (ingreso_fondo_pp_orion_sin_tres == true) {
                return "GANO_STEEL";
            }
        } else if (resta <= 3) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_dos);
            ingreso_fondo_pp_orion_sin_tres = true;
        } else if (resta <= 5) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_una);
        } else {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
            return "GANO_FENTETRO";
        }
        return "SIN_GANADOR";
    }

    /**
     * Sets the new-game label for ESP, ENG, FRA, POR and CHI; any other code, including JPN, keeps
     * the layout's text.
     */
    private void cambiarTextBtnNuevo(String sIdioma) {
        Button btnNuevo = findViewById(R.id.btnNuevo);
        switch (sIdioma) {
            case "ESP":
                btnNuevo.setText("NUEVO");
                break;
            case "ENG":
                btnNuevo.setText("NEW");
                break;
            case "FRA":
                btnNuevo.setText("NOUVEAU");
                break;
            case "POR":
                btnNuevo.setText("NOVO");
                break;
            case "CHI":
                btnNuevo.setText("新");
                break;
        }
    }

    private void marcadorChances() {
        // Shows the remaining chances held by InfoGame rather than a local counter.
        chances.setText(String.valueOf(InfoGame.getChances()));
    }

    @Override
    protected void onDestroy() {
        // limpiarBase must run while the id fields are still set. The players, the animation loops
        // and the value listeners are then released, and the references nulled, so the null checks
        // in the listeners and helpers turn late callbacks into no-ops.
        super.onDestroy();
        cg2.mp_principal.stop();
        limpiarBase();
        cg2.liberarAudios();
        cg2 = null;
        // The thread fields of loops that never ran are still null, so each one is checked before
        // interrupt().
        for (Thread hilo : new Thread[]{threadHiloMoverImagen, threadHiloJugadorA_Inicial, threadHiloJugadorB_Gano, threadHiloJugadorA_Enojado,
                threadHiloJugadorB_Inicial, threadHiloJugadorB_Llorando, threadHiloFestejo, threadHiloJugadorB_Enojado}) {
            if (hilo != null) {
                hilo.interrupt();
            }
        }
        // The internal, contrincante and mensaje listeners are attached for both roles; palabra
        // and letra depend on the role, hence the null checks.
        refeMiDB_Internal.removeEventListener(escuchaInternal);
        refeMiDB_Contrincante.removeEventListener(escuchaContrincante);
        refMiControlPanelDBMensaje.removeEventListener(escuchaMensaje);
        if (escuchaPalabra != null) {
            refMiControlPanelDB_Palabra.removeEventListener(escuchaPalabra);
        }
        if (escuchaLetra != null) {
            refMiControlPanelDBLetra.removeEventListener(escuchaLetra);
        }

        refMiControlPanelDBMensaje = null;
        refMiControlPanelDBLetra = null;
        refMiControlPanelDB_Palabra = null;
        refeMiDB_Contrincante = null;
        refeMiDB_Internal = null;
        refUsuarioLetra = null;
    }

    /**
     * Starts A's idle loop: the first frame is shown at once, then each second a frame runnable
     * with the tick count is posted. A's angry and celebration loops drive the same ImageView, so
     * they are stopped first.
     */
    private void hiloJugadorA_Inicial() {
        imgViewJA.setImageBitmap(bitmapJA_inicial_1);
        seActivoHiloJugadorA_Inicial = true;
        if (seActivoHiloJugadorA_Enojado) {
            threadHiloJugadorA_Enojado.interrupt();
            seActivoHiloJugadorA_Enojado = false;
        }
        if (seActivoHiloFestejo) {
            threadHiloFestejo.interrupt();
            seActivoHiloFestejo = false;
        }

        threadHiloJugadorA_Inicial = new Thread() {
            @Override
            public void run() {
                int count = 0;
                while (true) {
                    count++;
                    try {
                        Thread.sleep(1000);
                        handlerHiloJugadorA_Inicial.post(new AnimacionJugadorA_Inicial(bitmapJA_inicial_1, bitmapJA_inicial_2, imgViewJA, count));
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        };
        threadHiloJugadorA_Inicial.start();
    }

    /**
     * Starts B's idle loop at one frame per second, after stopping B's crying and angry loops,
     * which drive the same view. Its frames go through the shared handler.
     */
    private void hiloJugadorB_Inicial() {
        imgViewJB.setImageBitmap(bitmapJB_inicial_1);
        seActivoIniciarHiloJugadorB = true;
        if (seActivoHiloJugadorB_Llorando) {
            threadHiloJugadorB_Llorando.interrupt();
            seActivoHiloJugadorB_Llorando = false;
        }
        if (seActivoIniciarHiloJugadorB_Enojado) {
            threadHiloJugadorB_Enojado.interrupt();
            seActivoIniciarHiloJugadorB_Enojado = false;

        }
        threadHiloJugadorB_Inicial = new Thread() {
            @Override
            public void run() {
                int count = 0;
                while (true) {
                    count++;
                    try {
                        Thread.sleep(1000);
                        handler.post(new AnimacionJugadorB_Inicial(bitmapJB_inicial_1, bitmapJB_inicial_2, imgViewJB, count));
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        };
        threadHiloJugadorB_Inicial.start();
    }


    /**
     * Starts B's angry loop at one frame per second and stops B's crying and idle loops first.
     */
    private void hiloJugadorB_Enojado() {
        imgViewJB.setImageBitmap(bitmapJB_enojado_1);
        seActivoIniciarHiloJugadorB_Enojado = true;
        if (seActivoHiloJugadorB_Llorando) {
            threadHiloJugadorB_Llorando.interrupt();
            seActivoHiloJugadorB_Llorando = false;
        }
        if (seActivoIniciarHiloJugadorB) {
            threadHiloJugadorB_Inicial.interrupt();
            seActivoIniciarHiloJugadorB = false;
        }
        threadHiloJugadorB_Enojado = new Thread() {
            @Override
            public void run() {
                int count = 0;
                while (true) {
                    count++;
                    try {
                        Thread.sleep(1000);
                        handlerHiloJugadorB_Enojado.post(new AnimacionJugadorB_Enojado(bitmapJB_enojado_1, bitmapJB_enojado_2, imgViewJB, count));
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        };
        threadHiloJugadorB_Enojado.start();
    }

    /**
     * Starts A's celebration loop with 800 ms frames and stops A's idle and angry loops first.
     */
    private void hiloFestejo() {
        imgViewJA.setImageBitmap(bitmapJA_festejo_1);
        seActivoHiloFestejo = true;
        if (seActivoHiloJugadorA_Inicial) {
            threadHiloJugadorA_Inicial.interrupt();
            seActivoHiloJugadorA_Inicial = false;
        }
        if (seActivoHiloJugadorA_Enojado) {
            threadHiloJugadorA_Enojado.interrupt();
            seActivoHiloJugadorA_Enojado = false;
        }
        threadHiloFestejo = new Thread() {
            @Override
            public void run() {
                int count = 0;

                while (true) {
                    count++;
                    try {

                        Thread.sleep(800);
                        handlerFestejo.post(new AnimacionFestejo(bitmapJA_festejo_1, bitmapJA_festejo_2, imgViewJA, count));
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        };
        threadHiloFestejo.start();
    }

    /**
     * Starts A's angry loop with 800 ms frames and stops A's idle and celebration loops first.
     */
    private void hiloJugadorA_Enojado() {
        imgViewJA.setImageBitmap(bitmapJA_enojado_1);
        seActivoHiloJugadorA_Enojado = true;
        if (seActivoHiloJugadorA_Inicial) {
            threadHiloJugadorA_Inicial.interrupt();
            seActivoHiloJugadorA_Inicial = false;
        }
        if (seActivoHiloFestejo) {
            threadHiloFestejo.interrupt();
            seActivoHiloFestejo = false;
        }
        threadHiloJugadorA_Enojado = new Thread() {
            @Override
            public void run() {
                int count = 0;

                while (true) {
                    count++;
                    try {

                        Thread.sleep(800);
                        handlerJugadorA_Enojado.post(new AnimacionJugadorA_Enojado(bitmapJA_enojado_1, bitmapJA_enojado_2, imgViewJA, count));
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        };
        threadHiloJugadorA_Enojado.start();

        // Sounds play only for a Steel score of 1 or 2. Example: during the intro the score is 0,
        // so no clip plays; at 3 translateGanoSteel plays its own clips. After both clips the ST
        // player is prompted for the next word.
        if (marc_steel > 0 && marc_steel <= 2) {
            cg2.mp_gulu_perdio_partida_01.start();
            cg2.mp_gulu_perdio_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    cg2.mp_steel_gano_partida_01.start();
                    cg2.mp_steel_gano_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (miRol.equals("ST")) {
                                enviarPalabra();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Starts B's crying loop with 800 ms frames and stops B's idle and angry loops first.
     */
    private void hiloJugadorB_Llorando() {
        imgViewJB.setImageBitmap(bitmapJB_llorando_1);
        seActivoHiloJugadorB_Llorando = true;
        if (seActivoIniciarHiloJugadorB) {
            threadHiloJugadorB_Inicial.interrupt();
            seActivoIniciarHiloJugadorB = false;
        }
        if (seActivoIniciarHiloJugadorB_Enojado) {
            threadHiloJugadorB_Enojado.interrupt();
            seActivoIniciarHiloJugadorB_Enojado = false;

        }
        threadHiloJugadorB_Llorando = new Thread() {
            @Override
            public void run() {
                int count = 0;
                while (true) {
                    count++;
                    try {
                        Thread.sleep(800);
                        handlerJugadorB_Llorando.post(new AnimacionJugadorB_Llorando(bitmapJB_llorando_1, bitmapJB_llorando_2, imgViewJB, count));
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        };
        threadHiloJugadorB_Llorando.start();
    }

    /**
     * Moves the plane image step by step: the start position is read once, then every 700 ms the
     * position moves one pixel up and left and the count grows by 100 before a frame is posted.
     */
    private void hiloJugadorB_Gano(final ImageView imAvion) {
        threadHiloJugadorB_Gano = new Thread() {
            @Override
            public void run() {
                int count = 0;
                float pX = imAvion.getX();
                float pY = imAvion.getY();
                while (true) {
                    count += 100;
                    pX = pX - 1;
                    pY = pY - 1;
                    try {
                        Thread.sleep(700);
                        handlerJugadorB_Gano.post(new _AnimacionJugadorB_Avion(imAvion, count, pX, pY));
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        };
        threadHiloJugadorB_Gano.start();
    }

    /**
     * Shows A's first image and moves it through a loop that posts a _MoverImagen frame every
     * second, after stopping A's angry and celebration loops.
     */
    private void iniciarHilo(final ImageView imJA) {
        if (seActivoHiloJugadorA_Enojado) {
            threadHiloJugadorA_Enojado.interrupt();
            seActivoHiloJugadorA_Enojado = false;
        }
        if (seActivoHiloFestejo) {
            threadHiloFestejo.interrupt();
            seActivoHiloFestejo = false;
        }
        imJA.setVisibility(View.VISIBLE);
        imJA.setImageResource(R.mipmap.img_jugador_a_01);
        threadHiloMoverImagen = new Thread() {
            @Override
            public void run() {
                int count = 0;
                while (true) {
                    count++;
                    try {
                        Thread.sleep(1000);
                        handler.post(new _MoverImagen(imJA, count));
                    } catch (Exception e) {
                        break;
                    }
                }
            }
        };
        threadHiloMoverImagen.start();
    }

    /**
     * Collects the 15 letter slots in order; a word longer than 15 letters has no slot, which is
     * why the send button rejects it.
     */
    private TextView[] getViewArrays() {
        TextView[] rta = {
                findViewById(R.id.tx_01), findViewById(R.id.tx_02), findViewById(R.id.tx_03), findViewById(R.id.tx_04), findViewById(R.id.tx_05),
                findViewById(R.id.tx_06), findViewById(R.id.tx_07), findViewById(R.id.tx_08), findViewById(R.id.tx_09), findViewById(R.id.tx_10),
                findViewById(R.id.tx_11), findViewById(R.id.tx_12), findViewById(R.id.tx_13), findViewById(R.id.tx_14), findViewById(R.id.tx_15)
        };
        return rta;
    }

    private void cargoBotonesArray() {
        // Indices follow the order documented on the button field: a to n, then btn_enie at 14,
        // then o to z.
        button[0] = findViewById(R.id.btn_a);
        button[1] = findViewById(R.id.btn_b);
        button[2] = findViewById(R.id.btn_c);
        button[3] = findViewById(R.id.btn_d);
        button[4] = findViewById(R.id.btn_e);
        button[5] = findViewById(R.id.btn_f);
        button[6] = findViewById(R.id.btn_g);
        button[7] = findViewById(R.id.btn_h);
        button[8] = findViewById(R.id.btn_i);
        button[9] = findViewById(R.id.btn_j);
        button[10] = findViewById(R.id.btn_k);
        button[11] = findViewById(R.id.btn_l);
        button[12] = findViewById(R.id.btn_m);
        button[13] = findViewById(R.id.btn_n);
        button[14] = findViewById(R.id.btn_enie);
        button[15] = findViewById(R.id.btn_o);
        button[16] = findViewById(R.id.btn_p);
        button[17] = findViewById(R.id.btn_q);
        button[18] = findViewById(R.id.btn_r);
        button[19] = findViewById(R.id.btn_s);
        button[20] = findViewById(R.id.btn_t);
        button[21] = findViewById(R.id.btn_u);
        button[22] = findViewById(R.id.btn_v);
        button[23] = findViewById(R.id.btn_w);
        button[24] = findViewById(R.id.btn_x);
        button[25] = findViewById(R.id.btn_y);
        button[26] = findViewById(R.id.btn_z);

        // A null lengua (no language stored) matches no case and keeps the default labels. ENG
        // hides slot 14, FRA and POR relabel it as Ç, and CHI and JPN relabel every slot.
        switch (String.valueOf(lengua)) {
            // String.valueOf turns a null lengua into the text null, so the switch does not throw.
            case "ESP":
                break;
            case "ENG":
                button[14].setVisibility(View.INVISIBLE);
                break;
            case "FRA":
                button[14].setText("Ç");
                break;
            case "POR":
                button[14].setText("Ç");
                break;
            case "CHI":
                button[0].setText("不");
                button[1].setText("子");
                button[2].setText("如");
                button[3].setText("一");
                button[4].setText("千");
                button[5].setText("有");
                button[6].setText("之");
                button[7].setText("无");
                button[8].setText("同");
                button[9].setText("水");
                button[10].setText("知");
                button[11].setText("为");
                button[12].setText("出");
                button[13].setText("下");
                button[14].setText("虎");
                button[15].setText("于");
                button[16].setText("行");
                button[17].setText("难");
                button[18].setText("事");
                button[19].setText("人");
                button[20].setText("心");
                button[21].setText("山");
                button[22].setText("以");
                button[23].setText("成");
                button[24].setText("高");
                button[25].setText("失");
                button[26].setText("必");
                break;
            case "JPN":
                button[0].setText("え");
                button[1].setText("い");
                button[2].setText("る");
                button[3].setText("う");
                button[4].setText("か");
                button[5].setText("く");
                button[6].setText("し");
                button[7].setText("ん");
                button[8].setText("き");
                button[9].setText("つ");
                button[10].setText("こ");
                button[11].setText("す");
                button[12].setText("た");
                button[13].setText("お");
                button[14].setText("な");
                button[15].setText("り");
                button[16].setText("と");
                button[17].setText("あ");
                button[18].setText("ら");
                button[19].setText("ち");
                button[20].setText("み");
                button[21].setText("さ");
                button[22].setText("め");
                button[23].setText("む");
                button[24].setText("じ");
                button[25].setText("ま");
                button[26].setText("レ");
        }
    }

    /**
     * Acts only for the LG role, so a shared call such as in adminJuego leaves the ST keyboard
     * untouched; the Steel variants below act for any role.
     */
    private void buttonArraysActivo() {
        if (miRol.equals("LG")) {

            for (int s = 0; s < 27; s++) {
                button[s].setEnabled(true);
            }
        }
    }

    private void buttonArraysDesActivo() {
        if (miRol.equals("LG")) {
            for (int s = 0; s < 27; s++) {
                button[s].setEnabled(false);
            }
        }
    }

    /**
     * Enables all 27 keys regardless of role; enviarPalabra uses it so the ST player can type a
     * word.
     */
    private void buttonArraysActivoSteel() {
        for (int s = 0; s < 27; s++) {
            button[s].setEnabled(true);
        }
    }

    /**
     * Disables all 27 keys regardless of role; the send button uses it when the word is sent.
     */
    private void buttonArraysDesActivoSteel() {
        for (int s = 0; s < 27; s++) {
            button[s].setEnabled(false);
        }
    }

    /**
     * Green marks keys not yet played in this word; adminJuego turns each played key red.
     */
    private void mySetColorsButton() {
        for (int s = 0; s < 27; s++) {
            button[s].setTextColor(getResources().getColorStateList(R.color.myGreen));
        }
    }

    /**
     * Celebrates a won word: stops both idle loops without flag checks, so both must have started
     * before; B turns angry, the keys are disabled and A spins with no end. The spin lasts until
     * another animation is started on the same view.
     */
    private void rotarImagenGanador() {
        threadHiloJugadorA_Inicial.interrupt();
        threadHiloJugadorB_Inicial.interrupt();
        seActivoIniciarHiloJugadorB = false;
        seActivoHiloJugadorA_Inicial = false;
        imgViewJB.setImageBitmap(bitmapJB_enojado_1);
        hiloJugadorB_Enojado();
        buttonArraysDesActivo();
        imgViewJA.setImageBitmap(bitmapJA_gano_partida);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(-1);

        anim.setDuration(700);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The completion listeners are attached before start(), so the chain runs:
                // Fentetro clip, then Steel clip, then the setter's word prompt.
                cg2.mp_gulu_gano_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        cg2.mp_steel_perdio_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (miRol.equals("ST")) {
                                    enviarPalabra();
                                }
                            }
                        });
                        cg2.mp_steel_perdio_partida_01.start();
                    }
                });
                cg2.mp_gulu_gano_partida_01.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imgViewJA.startAnimation(anim);
    }


    /**
     * Plays the star recovery: stops both idle loops, shows A with the star, turns B angry and
     * disables the keys, then lifts A 270 pixels in 800 ms with the same sound chain as
     * rotarImagenGanador.
     */
    private void animacionRecuperoEstrella() {
        threadHiloJugadorA_Inicial.interrupt();
        threadHiloJugadorB_Inicial.interrupt();
        seActivoIniciarHiloJugadorB = false;
        seActivoHiloJugadorA_Inicial = false;
        imgViewJA.setImageBitmap(bitmapJA_recupero_estrella);
        hiloJugadorB_Enojado();
        buttonArraysDesActivo();

        animRecuperoEstrella.setInterpolator(new LinearInterpolator());
        animRecuperoEstrella.setRepeatCount(0);
        animRecuperoEstrella.setDuration(800);
        animRecuperoEstrella.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                cg2.mp_gulu_gano_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        cg2.mp_steel_perdio_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (miRol.equals("ST")) {
                                    enviarPalabra();
                                }
                            }
                        });
                        cg2.mp_steel_perdio_partida_01.start();
                    }
                });

                cg2.mp_gulu_gano_partida_01.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgViewJA.setImageBitmap(bitmapJA_inicial_2);
                final TranslateAnimation animRecuperoEstrella = new TranslateAnimation(0, 0, 0, -30);
                animRecuperoEstrella.setInterpolator(new LinearInterpolator());
                // A repeat count of 18 plays the 30-pixel lift 19 times, 19 x 400 ms = 7600 ms in
                // all.
                animRecuperoEstrella.setRepeatCount(18);
                animRecuperoEstrella.setDuration(400);
                imgViewJA.startAnimation(animRecuperoEstrella);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imgViewJA.startAnimation(animRecuperoEstrella);
    }

    /**
     * The intro: disables the keys, shows the stars image, clears the idle flags, which no loop
     * uses yet, starts A's angry loop and plays a clip while the stars move 200 right and down
     * over 8 seconds.
     */
    private void animacionRoboEstrellas() {
        buttonArraysDesActivo();
        imgViewJB_Estrellas.setImageBitmap(bitmapJB_robo_estrellas);
        seActivoHiloJugadorA_Inicial = false;
        seActivoIniciarHiloJugadorB = false;
        hiloJugadorA_Enojado();
        cg2.mp_steel_gano_game_02.start();

        animRoboEstrellas.setInterpolator(new LinearInterpolator());
        animRoboEstrellas.setRepeatCount(0);
        animRoboEstrellas.setDuration(8000);
        animRoboEstrellas.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                terminoAnimacionRoboEstrella = true;
                // Ending the intro opens the listeners to game data; the ST side then gets the
                // word prompt, and iniciarGame starts the round on both sides.
                noPrimeraVez = true;
                if (miRol.equals("ST")) {
                    enviarPalabra();
                }
                iniciarGame();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imgViewJB_Estrellas.startAnimation(animRoboEstrellas);
    }


    /**
     * Ends a match won by Fentetro: the keys and the new-game button are disabled, the big star
     * moves 200 right and down in 1800 ms, and B starts crying when it stops.
     */
    private void animacionCaidaEstrella() {

        final TranslateAnimation animCaidaEstrella = new TranslateAnimation(0, 200, 0, 200);
        buttonArraysDesActivo();
        final Button btnNuevo = findViewById(R.id.btnNuevo);
        btnNuevo.setEnabled(false);
        // Clears any earlier animation left on the star view before it is reused for the falling
        // star.
        imgViewJB_Estrellas.clearAnimation();
        imgViewJB_Estrellas.setImageBitmap(bitmap_big_estrella);
        imgViewJB_Estrellas.setVisibility(View.VISIBLE);
        // The listener is set before start() below, so the chain runs: Fentetro's clip, Steel's
        // clip, then the new-game button is enabled and, without the purchase, an interstitial is
        // requested.
        cg2.mp_gulu_gano_game_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                cg2.mp_steel_perdio_game_01.start();
                cg2.mp_steel_perdio_game_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        btnNuevo.setEnabled(true);
                        btnNuevo.setBackgroundResource(R.drawable.quantum_ic_replay_white_24);
                        if (!comproElProducto) {
                            final InterstitialAd interstitialAd = new InterstitialAd(context);
                            interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
                            AdRequest adRequest1 = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest1);
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // The interstitial is shown as soon as it has loaded.
                                    interstitialAd.show();
                                }
                                @Override
                                protected void finalize() throws Throwable {
                                    super.finalize();
                                }
                            });
                        }
                    }
                });
            }
        });

        cg2.mp_gulu_gano_game_01.start();

        animCaidaEstrella.setInterpolator(new LinearInterpolator());
        animCaidaEstrella.setRepeatCount(0);
        animCaidaEstrella.setDuration(1800);
        animCaidaEstrella.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imgViewJB.setImageBitmap(bitmapJB_llorando_1);
                imgViewJB_Estrellas.setVisibility(View.INVISIBLE);
                hiloJugadorB_Llorando();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imgViewJB_Estrellas.startAnimation(animCaidaEstrella);

    }

    /**
     * Ends a match won by Steel: stops both idle loops without flag checks, shows B's plane image,
     * pauses the music and moves B 335 pixels up and left over 12 seconds.
     */
    private void translateGanoSteel() {
        threadHiloJugadorA_Inicial.interrupt();
        threadHiloJugadorB_Inicial.interrupt();
        seActivoHiloJugadorA_Inicial = false;
        seActivoIniciarHiloJugadorB = false;
        imgViewJB.setImageBitmap(bitmapJB_gano);
        cg2.mp_principal.pause();
        final Button btnNuevo = findViewById(R.id.btnNuevo);
        animTranslateAvion.setInterpolator(new LinearInterpolator());
        animTranslateAvion.setRepeatCount(0);
        animTranslateAvion.setDuration(12000);
        animTranslateAvion.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The new-game button stays disabled for the whole flight; Fentetro's clip plays
                // first, then Steel's.
                btnNuevo.setEnabled(false);
                cg2.mp_gulu_perdio_game_01.start();
                cg2.mp_gulu_perdio_game_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        cg2.mp_steel_gano_game_01.start();
                        cg2.mp_steel_gano_game_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                            }
                        });
                    }
                });
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // At the end the music resumes, the new-game button is enabled with the replay
                // icon, and without the purchase an interstitial is shown once it has loaded.
                cg2.mp_principal.start();
                btnNuevo.setEnabled(true);
                btnNuevo.setBackgroundResource(R.drawable.quantum_ic_replay_white_24);

                if (!comproElProducto) {
                    final InterstitialAd interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
                    AdRequest adRequest1 = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest1);
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            interstitialAd.show();
                        }

                        @Override
                        protected void finalize() throws Throwable {
                            super.finalize();
                        }
                    });
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imgViewJB.startAnimation(animTranslateAvion);
    }

    private void translateImageAtacar() {
        // The deltas are relative to A's own position: A moves right by B's x minus 90 and up 160.
        // Example: B at x = 500 gives xTo = 410, so A moves 410 right in 400 ms and comes back the
        // same way.
        float xTo = imgViewJB.getX() - 90;
        final TranslateAnimation animTranslate = new TranslateAnimation(0, xTo, 0, -160);
        final TranslateAnimation animTranslateVolver = new TranslateAnimation(xTo, 0, -160, 0);
        threadHiloJugadorA_Inicial.interrupt();
        seActivoHiloJugadorA_Inicial = false;
        imgViewJA.setImageBitmap(bitmapJA_coincidencia);

        animTranslate.setInterpolator(new LinearInterpolator());
        animTranslate.setRepeatCount(0);
        animTranslate.setDuration(400);
        animTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                buttonArraysDesActivo();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animTranslateVolver.setInterpolator(new LinearInterpolator());
                animTranslateVolver.setRepeatCount(0);
                animTranslateVolver.setDuration(400);
                animTranslateVolver.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After the return A goes back to its idle loop and, for LG, the keys are
                        // enabled for the next guess.
                        hiloJugadorA_Inicial();
                        if (miRol.equals("LG")) {
                            buttonArraysActivo();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                imgViewJA.startAnimation(animTranslateVolver);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imgViewJA.startAnimation(animTranslate);
    }

    /**
     * Starts the looping music, then creates the 12 clip players for the language code: ESP, ENG,
     * FRA, POR, CHI or JPN. Some languages reuse another file for a clip, and JPN uses the CHI
     * files. An unknown code creates no clips.
     */
    private void invocarAudios(String idioma) {

        cg2.mp_principal = MediaPlayer.create(this, R.raw.all_musica_game);
        cg2.mp_principal.setLooping(true);
        cg2.mp_principal.start();

        switch (idioma) {
            case "ESP":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.esp_gulu_perdio_game_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.esp_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.esp_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01 = MediaPlayer.create(this, R.raw.esp_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this, R.raw.esp_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this, R.raw.esp_gulu_perdio_partida_01);
                cg2.mp_gulu_gano_game_01 = MediaPlayer.create(this, R.raw.esp_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01 = MediaPlayer.create(this, R.raw.esp_steel_gano_game_01);
                cg2.mp_steel_gano_game_02 = MediaPlayer.create(this, R.raw.esp_steel_gano_game_02);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this, R.raw.esp_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this, R.raw.esp_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this, R.raw.esp_steel_perdio_game_01);
                break;
            case "ENG":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.eng_gulu_perdio_game_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.eng_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.eng_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01 = MediaPlayer.create(this, R.raw.eng_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this, R.raw.eng_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this, R.raw.eng_gulu_perdio_partida_01);
                cg2.mp_gulu_gano_game_01 = MediaPlayer.create(this, R.raw.eng_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01 = MediaPlayer.create(this, R.raw.eng_steel_gano_game_01);
                cg2.mp_steel_gano_game_02 = MediaPlayer.create(this, R.raw.eng_steel_gano_game_02);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this, R.raw.eng_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this, R.raw.eng_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this, R.raw.eng_steel_perdio_game_01);
                break;
            case "FRA":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.fra_gulu_fallo_letra_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.fra_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.fra_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01 = MediaPlayer.create(this, R.raw.fra_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this, R.raw.eng_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this, R.raw.fra_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_game_01 = MediaPlayer.create(this, R.raw.fra_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01 = MediaPlayer.create(this, R.raw.fra_steel_gano_game_01);
                cg2.mp_steel_gano_game_02 = MediaPlayer.create(this, R.raw.fra_steel_gano_game_01);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this, R.raw.fra_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this, R.raw.fra_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this, R.raw.fra_steel_perdio_game_01);
                break;
            case "POR":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.por_gulu_fallo_letra_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.por_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.por_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01 = MediaPlayer.create(this, R.raw.por_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this, R.raw.eng_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this, R.raw.esp_gulu_perdio_partida_01);
                cg2.mp_gulu_gano_game_01 = MediaPlayer.create(this, R.raw.por_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01 = MediaPlayer.create(this, R.raw.por_steel_gano_game_01);
                cg2.mp_steel_gano_game_02 = MediaPlayer.create(this, R.raw.por_steel_gano_game_01);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this, R.raw.por_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this, R.raw.por_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this, R.raw.por_steel_perdio_game_01);
                break;
            case "CHI":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.chi_gulu_perdio_game_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.chi_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.chi_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01 = MediaPlayer.create(this, R.raw.chi_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this, R.raw.eng_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this, R.raw.chi_gulu_perdio_partida_01);
                cg2.mp_gulu_gano_game_01 = MediaPlayer.create(this, R.raw.chi_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01 = MediaPlayer.create(this, R.raw.chi_steel_gano_game_01);
                cg2.mp_steel_gano_game_02 = MediaPlayer.create(this, R.raw.chi_steel_gano_game_01);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this, R.raw.chi_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this, R.raw.chi_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this, R.raw.chi_steel_perdio_game_01);
                break;
            case "JPN":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.chi_gulu_perdio_game_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.chi_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.chi_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01 = MediaPlayer.create(this, R.raw.chi_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this, R.raw.eng_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this, R.raw.chi_gulu_perdio_partida_01);
                cg2.mp_gulu_gano_game_01 = MediaPlayer.create(this, R.raw.chi_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01 = MediaPlayer.create(this, R.raw.chi_steel_gano_game_01);
                cg2.mp_steel_gano_game_02 = MediaPlayer.create(this, R.raw.chi_steel_gano_game_01);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this, R.raw.chi_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this, R.raw.chi_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this, R.raw.chi_steel_perdio_game_01);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the music while the activity is not in the foreground; onResume starts it again.
        cg2.mp_principal.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        cg2.mp_principal.start();
    }
}
