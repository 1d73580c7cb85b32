/*
 * Runs one screen of a two-player word game: each key press sends its label to
 * CoreGame2.BuscoLetra, and the returned state makes player A attack, get angry, win the word for
 * marc_fentetro or lose it to marc_steel, and either score reaching 6 ends the match. Character
 * animation comes from background threads that sleep a fixed interval and post frame runnables to
 * main-thread Handlers, and a seActivo flag beside each loop lets a new loop stop the others
 * drawing the same character. Turns are kept in order by locking all 27 keys at every guess and
 * unlocking them only when an animation or a chain of MediaPlayer completion callbacks ends; that
 * chain also calls ProximaPalabra for the next word. onCreate must parse the packed idioma extra
 * and load bitmaps, keys and audio before it runs the eight-second intro whose end starts play. A
 * billing inventory check decides whether the banner and the end-of-match interstitials are
 * requested.
 */
package com.fentetro.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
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
import com.fentetro.app.util.Inventory;
import com.fentetro.app.util.Purchase;

import core.CoreGame2;
import core.InfoGame;

import java.util.ArrayList;

/**
 * All score, flag and view state is changed on the main thread, from listeners and callbacks. The
 * loop threads only sleep, read the bitmap and view fields they hand to their runnables, and post
 * those runnables back.
 */
public class MainActivity extends Activity implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener {

    String palabra = "";
    /**
     * No code here changes this value. Besides onCreate, the New game button and ProximaPalabra
     * write it back into the chances view, so the display returns to it at every reset whatever
     * InfoGame held before.
     */
    int CHANCES_DE_ERROR = 5;
    private RelativeLayout fondo;
    /**
     * These two views mirror marc_fentetro and marc_steel; the counters and their views are
     * updated together in marcadorFentetro, marcadorSteel and the New game reset.
     */
    TextView marcador_fentetro;
    TextView marcador_steel;
    TextView chances;
    /**
     * Each Thread field holds the most recently started loop of one kind. Starting a loop
     * overwrites the field, so the previous thread has to be interrupted first, or it keeps
     * posting frames with no field left to reach it. threadHiloMoverImagen and
     * threadHiloJugadorB_Gano have no matching seActivo flag.
     */
    private Thread threadHiloMoverImagen;
    private Thread threadHiloFestejo;
    private Thread threadHiloJugadorB_Enojado;
    private Thread threadHiloJugadorA_Enojado;
    private Thread threadHiloJugadorA_Inicial;
    private Thread threadHiloJugadorB_Inicial;
    private Thread threadHiloJugadorB_Llorando;
    private Thread threadHiloJugadorB_Gano;
    /**
     * Container of the banner, hidden with GONE when the inventory shows the lg.premium purchase.
     */
    LinearLayout liLeAdmob;


    public boolean seActivoIniciarHilo = false;
    /**
     * The flags pair with the loop threads: seActivoHiloJugadorA_Inicial with
     * threadHiloJugadorA_Inicial, seActivoIniciarHiloJugadorB with threadHiloJugadorB_Inicial,
     * seActivoIniciarHiloJugadorB_Enojado with threadHiloJugadorB_Enojado, and the rest by name.
     * Each hilo method sets its flag when it starts the loop, and code that interrupts a loop
     * clears the flag beside it. That is how the New game button and ProximaPalabra can test a
     * flag to decide between interrupting a loop and restarting it.
     */
    public boolean seActivoIniciarHiloJugadorB = false;
    public boolean seActivoHiloJugadorA_Enojado = false;
    public boolean seActivoHiloJugadorA_Inicial = false;
    public boolean seActivoHiloJugadorB_Llorando = false;
    public boolean seActivoIniciarHiloJugadorB_Enojado = false;
    public boolean seActivoHiloFestejo = false;
    /**
     * Holds the last string returned by cg2.BuscoLetra. adminJuego compares it with GANO, PERDIO
     * and ACERTO and treats any other value as a missed letter.
     */
    public String estadoJuego = "";

    /**
     * initImage sets these for the chosen personaje. Each loop thread reads the fields again on
     * every tick when it builds its runnable, so replacing a bitmap changes the next frames of a
     * loop that is already running.
     */
    public Bitmap bitmapJA_inicial_1;
    public Bitmap bitmapJA_inicial_2;
    public Bitmap bitmapJB_inicial_1;
    public Bitmap bitmapJB_inicial_2;
    public Bitmap bitmapJA_enojado_1;
    public Bitmap bitmapJA_enojado_2;
    public Bitmap bitmapJB_enojado_1;
    public Bitmap bitmapJB_enojado_2;
    public Bitmap bitmapJA_festejo_1;
    public Bitmap bitmapJA_festejo_2;
    public Bitmap bitmapJA_coincidencia;
    public Bitmap bitmapJB_gano;
    public Bitmap bitmapJB_llorando_1;
    public Bitmap bitmapJB_llorando_2;
    public Bitmap bitmapJB_robo_estrellas;
    public Bitmap bitmapJA_recupero_estrella;
    public Bitmap bitmap_big_estrella;
    public Bitmap bitmapJA_gano_partida;

    /**
     * A Handler built with no Looper argument attaches to the thread that creates the activity,
     * the main thread. Every frame runnable posted from a loop thread therefore runs on the UI
     * thread, where the ImageViews may be touched. handler is shared by player B's idle loop and
     * iniciarHilo.
     */
    private Handler handler = new Handler();
    private Handler handlerHiloJugadorA_Inicial = new Handler();
    private Handler handlerJugadorB_Gano = new Handler();
    private Handler handlerJugadorA_Enojado = new Handler();
    private Handler handlerJugadorB_Llorando = new Handler();
    private Handler handlerFestejo = new Handler();
    private Handler handlerHiloJugadorB_Enojado = new Handler();

    private CoreGame2 cg2;

    ImageView imgViewJA;
    ImageView imgViewJB;
    ImageView imgViewJB_Estrellas;
    public String lengua;
    public String idioma_audio;
    public String personaje;
    public String modoInfantil;
    String sLetra;
    String seleccion = "";
    /**
     * Rotation from 0 to 350 degrees about a pivot 60 px right of and 60 px below the view's
     * top-left corner. rotarImagenGanador reuses this one instance on every odd point.
     */
    RotateAnimation anim = new RotateAnimation(0.0f, 350.0f, 60, 60);
    /**
     * TranslateAnimation takes fromX, toX, fromY and toY as pixel offsets from the view's own
     * position, so this moves player B 335 px left and 335 px up; translateGanoSteel stretches it
     * over 12000 ms.
     */
    TranslateAnimation animTranslateAvion = new TranslateAnimation(0, -335, 0, -335);
    /**
     * Moves the star image 200 px right and 200 px down during the 8000 ms intro set up in
     * animacionRoboEstrellas.
     */
    TranslateAnimation animRoboEstrellas = new TranslateAnimation(0, 200, 0, 200);
    /**
     * Raises player A 270 px straight up; animacionRecuperoEstrella runs it once in 800 ms.
     */
    TranslateAnimation animRecuperoEstrella = new TranslateAnimation(0, 0, 0, -270);
    /**
     * Holds all 27 keys in the order cargoBotonesArray fills them. The enable, disable and colour
     * loops walk indices 0 to 26, so every slot must be filled before any of them runs.
     */
    Button[] button = new Button[27];
    /**
     * Points per side within the current match. A side reaching 6 ends the match, and only the New
     * game button sets both back to 0; ProximaPalabra keeps them.
     */
    int marc_fentetro = 0;
    int marc_steel = 0;
    /**
     * This flag is only ever assigned true, and the three fondo manager methods all read and write
     * this one field. Neither New game nor ProximaPalabra resets it.
     */
    private boolean ingreso_fondo_pp_orion_sin_tres = false;
    /**
     * Kept so the anonymous listeners can build an InterstitialAd with the activity, since this
     * inside them refers to the listener object.
     */
    Context context = this;

    //PARA COMPRA
    boolean comproElProducto = false;
    /**
     * billingHelper is created in startProductosCliente and then used in onIabSetupFinished to
     * query the inventory. comproElProducto, declared just above, turns true only when that query
     * lists lg.premium; while it is false, both match-end paths request an interstitial.
     */
    private IabHelper billingHelper;
    /**
     * Product ids passed to queryInventory. onCreate adds lg.premium before setup starts, so the
     * list is filled by the time the setup callback runs.
     */
    ArrayList<String> misProductosID = new ArrayList<String>();
    /**
     * Raw idioma extra, cut at fixed character positions in onCreate and then set to an empty
     * string.
     */
    public String aux;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // liLeAdmob is looked up before billing setup starts, because onIabSetupFinished may hide
        // it.
        liLeAdmob = findViewById(R.id.ll_admob);

        // The id must already be in the list when startProductosCliente runs, since the inventory
        // query is made for the ids in misProductosID.
        misProductosID.add("lg.premium");
        startProductosCliente();

        fondo = findViewById(R.id.fondo_pp);
        Bundle bolsaR = getIntent().getExtras();
        // Set before the extras check, so the field holds NO even when there are no extras. A
        // parsed value replaces it otherwise.
        modoInfantil = "NO";
        if (bolsaR != null) {

            aux = bolsaR.getString("idioma");

            // The extra packs four fields at fixed positions, with one separator character between
            // them. For a value such as ENG-ENG-002-NO, lengua is ENG, idioma_audio ENG, personaje
            // 002 and modoInfantil NO. A value shorter than 14 characters makes substring throw
            // StringIndexOutOfBoundsException, and a missing idioma key gives a null aux and a
            // NullPointerException.
            lengua = aux.substring(0, 3);
            idioma_audio = aux.substring(4, 7);
            personaje = aux.substring(8, 11);
            modoInfantil = aux.substring(12, 14);
            aux = "";

        } else {
            // finish() only schedules the close; this method carries on with lengua, idioma_audio
            // and personaje still null. The String.valueOf switches and the lengua != null test
            // below are what keep those later steps from throwing.
            finish();
        }

        // Both calls below depend on the parsed fields: the New game label on lengua, and the
        // bitmap set on personaje.
        cambiarTextBtnNuevo(lengua);
        // Bitmaps must be loaded before animacionRoboEstrellas, which shows
        // bitmapJB_robo_estrellas and starts a loop that reads bitmapJA_enojado_1 and _2.
        initImage(personaje);

        marcador_fentetro = findViewById(R.id.tv_marcador_fentetro);
        marcador_steel = findViewById(R.id.tv_marcador_steel);
        chances = findViewById(R.id.tv_chances);
        // The chances display starts at CHANCES_DE_ERROR; the counter itself is read from InfoGame.
        chances.setText(String.valueOf(CHANCES_DE_ERROR));

        // Keys are collected and relabelled after lengua is parsed and before anything enables or
        // disables them. buttonArraysDesActivo in the intro would throw on an empty slot.
        cargoBotonesArray();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //Pongo la pantalla de forma permanente vertical
        // CoreGame2 gets the fifteen text views from getViewArrays once. cg2 must exist before
        // invocarAudios, which stores every MediaPlayer in cg2's fields.
        cg2 = new CoreGame2(getViewArrays());
        // The three image views are found here, before the intro, which drives all of them.
        imgViewJA = findViewById(R.id.ivr1_1);
        imgViewJB = findViewById(R.id.ivr2_1);
        imgViewJB_Estrellas = findViewById(R.id.ivAvion);

        //quito el fondo de las imagenes
        imgViewJA.setBackgroundResource(0);
        imgViewJB.setBackgroundResource(0);
        imgViewJB_Estrellas.setBackgroundResource(0);

        if (lengua != null) {
            //AVISO: ACA INICIALIZO TODO EL JUEGO
            //lengua-> es el parametro que va al CORE
            //idioma_audio -> son los codigos para AUDIOS, del tipo ESP, ENG, CHI, etc
            cg2.Inicializar(lengua, modoInfantil);
            // The audio players must exist before animacionRoboEstrellas, which starts
            // mp_steel_gano_game_02 at once. In this branch idioma_audio is non-null because it is
            // cut from the same extra as lengua.
            invocarAudios(idioma_audio);
            animacionRoboEstrellas();
            cg2.OcultarEditText(); //oculta y desabilita el edttex

        } else {
            // Without extras, only the music and the ESP voice players are created.
            // cg2.Inicializar is not called and no intro runs.
            invocarAudios("ESP");
        }

        // New game starts disabled. The two match-end paths, animacionCaidaEstrella and
        // translateGanoSteel, are what enable it.
        Button btnNuevojuego = findViewById(R.id.btnNuevo);
        btnNuevojuego.setEnabled(false);
        // Does the same loop stops and restarts, key recolouring, view reset and cg2.Inicializar
        // as ProximaPalabra. It then also zeroes both scores and their views, restores the full
        // background and disables itself until the next match ends.
        btnNuevojuego.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chances.setText(String.valueOf(CHANCES_DE_ERROR));
                mySetColorsButton();//repinto los id de los botones al color original
                if (seActivoHiloJugadorB_Llorando) {
                    // The flag is cleared along with the interrupt, so later checks treat this
                    // loop as stopped and can start a fresh one.
                    seActivoHiloJugadorB_Llorando = false;
                    threadHiloJugadorB_Llorando.interrupt();
                }
                if (seActivoIniciarHiloJugadorB_Enojado) {
                    threadHiloJugadorB_Enojado.interrupt();
                    seActivoIniciarHiloJugadorB_Enojado = false;
                }
                // B's idle loop is restarted only if its flag says it is not running, so a second
                // idle thread is not started beside a running one.
                if (!seActivoIniciarHiloJugadorB) {
                    hiloJugadorB_Inicial();
                }
                if (seActivoHiloFestejo) {
                    seActivoHiloFestejo = false;
                    threadHiloFestejo.interrupt();
                }
                if (seActivoHiloJugadorA_Enojado) {
                    seActivoHiloJugadorA_Enojado = false;
                    threadHiloJugadorA_Enojado.interrupt();
                }
                if (!seActivoIniciarHilo) {
                }
                if (!seActivoHiloJugadorA_Inicial) {
                    hiloJugadorA_Inicial();
                }
                // B is put back on its first idle frame and the star view is hidden, undoing the
                // crying or plane state left by the match end.
                imgViewJB.setImageBitmap(bitmapJB_inicial_1);
                imgViewJB.setVisibility(View.VISIBLE);
                imgViewJB_Estrellas.setVisibility(View.INVISIBLE);
                // cg2 is initialised again with the same lengua and modoInfantil as at start, and
                // the keys unlock only after that.
                cg2.Inicializar(lengua, modoInfantil);
                cg2.OcultarEditText();
                buttonArraysActivo();
                marcador_fentetro.setText("0");
                marcador_steel.setText("0");
                marc_fentetro = 0;
                marc_steel = 0;
                //cambio el fondo Pp original de Orion
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
                // The button disables itself as play restarts; only a later match end enables it
                // again.
                btnNuevojuego.setEnabled(false);
            }
        });

        // Every key's listener has this shape. With lengua CHI the key opens a popup, and the item
        // chosen there becomes both the key's label and the guess; with any other language the
        // current label is the guess. lengua.equals needs the value parsed in onCreate, and throws
        // on null.
        final Button btnq = findViewById(R.id.btn_q);
        btnq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnq, "q");
                } else {
                    adminJuego(btnq);
                }
            }
        });

        final Button btnw = findViewById(R.id.btn_w);
        btnw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnw, "w");
                } else {
                    adminJuego(btnw);
                }
            }
        });

        final Button btne = findViewById(R.id.btn_e);
        btne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btne, "e");
                } else {
                    adminJuego(btne);
                }
            }
        });

        final Button btnr = findViewById(R.id.btn_r);
        btnr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnr, "r");
                } else {
                    adminJuego(btnr);
                }
            }
        });

        final Button btnt = findViewById(R.id.btn_t);
        btnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnt, "t");
                } else {
                    adminJuego(btnt);
                }
            }
        });

        final Button btny = findViewById(R.id.btn_y);
        btny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btny, "y");
                } else {
                    adminJuego(btny);
                }
            }
        });

        final Button btnu = findViewById(R.id.btn_u);
        btnu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnu, "u");
                } else {
                    adminJuego(btnu);
                }
            }
        });

        final Button btni = findViewById(R.id.btn_i);
        btni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btni, "i");
                } else {
                    adminJuego(btni);
                }
            }
        });

        final Button btno = findViewById(R.id.btn_o);
        btno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btno, "o");
                } else {
                    adminJuego(btno);
                }

            }
        });

        final Button btnp = findViewById(R.id.btn_p);
        btnp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnp, "p");
                } else {
                    adminJuego(btnp);
                }
            }
        });

        final Button btna = findViewById(R.id.btn_a);
        btna.setOnClickListener(new View.OnClickListener() {
            // @TargetApi only affects lint checking of this method and changes no behaviour, so
            // key a acts like every other key.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btna, "a");
                } else {
                    adminJuego(btna);
                }
            }
        });

        final Button btns = findViewById(R.id.btn_s);
        btns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btns, "s");
                } else {
                    adminJuego(btns);
                }
            }
        });

        final Button btnd = findViewById(R.id.btn_d);
        btnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnd, "d");
                } else {
                    adminJuego(btnd);
                }
            }
        });

        final Button btnf = findViewById(R.id.btn_f);
        btnf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnf, "f");
                } else {
                    adminJuego(btnf);
                }
            }
        });

        final Button btng = findViewById(R.id.btn_g);
        btng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btng, "g");
                } else {
                    adminJuego(btng);
                }
            }
        });

        final Button btnh = findViewById(R.id.btn_h);
        btnh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnh, "h");
                } else {
                    adminJuego(btnh);
                }
            }
        });

        final Button btnj = findViewById(R.id.btn_j);
        btnj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnj, "j");
                } else {
                    adminJuego(btnj);
                }

            }
        });

        final Button btnk = findViewById(R.id.btn_k);
        btnk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnk, "k");
                } else {
                    adminJuego(btnk);
                }
            }
        });

        final Button btnl = findViewById(R.id.btn_l);
        btnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnl, "l");
                } else {
                    adminJuego(btnl);
                }
            }
        });
        // This is the key cargoBotonesArray relabels to Ç for POR and FRA and hides for ENG. Its
        // popup uses the enie menu resource.
        final Button btnenie = findViewById(R.id.btn_enie);
        btnenie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnenie, "enie");
                } else {
                    adminJuego(btnenie);
                }
            }
        });

        final Button btnz = findViewById(R.id.btn_z);
        btnz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnz, "z");
                } else {
                    adminJuego(btnz);
                }
            }
        });

        final Button btnx = findViewById(R.id.btn_x);
        btnx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnx, "x");
                } else {
                    adminJuego(btnx);
                }
            }
        });

        final Button btnc = findViewById(R.id.btn_c);
        btnc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnc, "c");
                } else {
                    adminJuego(btnc);
                }
            }
        });

        final Button btnv = findViewById(R.id.btn_v);
        btnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnv, "v");
                } else {
                    adminJuego(btnv);
                }
            }
        });

        final Button btnb = findViewById(R.id.btn_b);
        btnb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnb, "b");
                } else {
                    adminJuego(btnb);
                }
            }
        });

        final Button btnn = findViewById(R.id.btn_n);
        btnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnn, "n");
                } else {
                    adminJuego(btnn);
                }
            }
        });

        final Button btnm = findViewById(R.id.btn_m);
        btnm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lengua.equals("CHI")) {
                    popupMenu(btnm, "m");
                } else {
                    adminJuego(btnm);
                }
            }
        });

    }

    private void startProductosCliente() {
        // The helper is built with base64EncodedPublicKey and started with this activity as its
        // listener, so the setup result arrives in onIabSetupFinished.
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        billingHelper = new IabHelper(this, base64EncodedPublicKey);
        billingHelper.startSetup(this);
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {

    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // On success a blocking inventory query decides the ads; on failure the banner is
        // requested straight away. In both branches ads are the default, and only a found purchase
        // removes them.
        if (result.isSuccess()) {

            try {
                // queryInventory runs on the calling thread, with true and misProductosID. An
                // IabException skips both branches below: no banner is requested, comproElProducto
                // stays false, and the interstitials stay on.
                Inventory inv = billingHelper.queryInventory(true, misProductosID, null);
                String idDeProducto = "lg.premium";

                // The id is checked as a literal rather than read from misProductosID, so the two
                // must name the same product.
                if (inv.hasPurchase(idDeProducto)) {
                    comproElProducto = true;
                    // GONE removes the banner container from the layout, and on this path no
                    // AdView request is made.
                    liLeAdmob.setVisibility(View.GONE);
                } else {
                    //sin compra, cargo el banner
                    AdView adView = findViewById(R.id.AdView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                }
            } catch (IabException e) {
                e.printStackTrace();
            }


        } else {
            //fallo la configuracion de compras, cargo el banner
            AdView adView = findViewById(R.id.AdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


    }

    /**
     * This starts the next word inside the same match. It resets chances, key colours,
     * character loops and A's animation, but keeps both scores and the background. It is reached
     * from audio completion callbacks after a word is won or lost.
     */
    public void ProximaPalabra() {
        chances.setText(String.valueOf(CHANCES_DE_ERROR));//las chances disponibles para adivinar
        mySetColorsButton();//repinto los id de los botones al color original
        if (seActivoHiloJugadorB_Llorando) {
            seActivoHiloJugadorB_Llorando = false;
            threadHiloJugadorB_Llorando.interrupt();
        }
        if (seActivoIniciarHiloJugadorB_Enojado) {
            threadHiloJugadorB_Enojado.interrupt();
            seActivoIniciarHiloJugadorB_Enojado = false;
        }
        // Restarting B's idle loop also passes through its own stop of the angry loop that
        // rotarImagenGanador or animacionRecuperoEstrella began. That loop was already interrupted
        // above, so its flag is false there.
        if (!seActivoIniciarHiloJugadorB) {
            hiloJugadorB_Inicial(); //reinicio el hilo del jugador B inicial
        }
        if (seActivoHiloFestejo) {
            seActivoHiloFestejo = false;
            threadHiloFestejo.interrupt();
        }
        if (seActivoHiloJugadorA_Enojado) {
            seActivoHiloJugadorA_Enojado = false;
            threadHiloJugadorA_Enojado.interrupt();

        }
        if (!seActivoIniciarHilo) {
        }
        // After a lost word A was in the angry loop, and after a won word the win animation had
        // cleared A's idle flag, so in both cases this restarts A's idle loop.
        if (!seActivoHiloJugadorA_Inicial) {
            hiloJugadorA_Inicial();   //El hilo del jugador A inicial

        }
        // A's spin (or star bob) from the won word ends with that word.
        imgViewJA.clearAnimation();
        imgViewJB.setImageBitmap(bitmapJB_inicial_1);
        imgViewJB.setVisibility(View.VISIBLE);
        imgViewJB_Estrellas.setVisibility(View.INVISIBLE); //por las dudas que venga de iniciar partida anterior
        cg2.Inicializar(lengua, modoInfantil);
        cg2.OcultarEditText();
        // Keys unlock last, after the board is reset, ending the lock that adminJuego set when the
        // previous word was decided.
        buttonArraysActivo();
    }

    /**
     * This loads every bitmap the animation threads use. Player B's images are the same for all
     * characters; only player A varies. Any other personaje value, null included, leaves all
     * bitmaps null.
     */
    public void initImage(String personaje) {
        switch (String.valueOf(personaje)) {
            case "ALL":
                bitmapJA_inicial_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_todos_01);
                bitmapJA_inicial_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_todos_02);
                bitmapJA_enojado_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_todos_enojado_01);
                bitmapJA_enojado_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_todos_enojado_02);
                bitmapJA_festejo_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_todos_festejo_01);
                bitmapJA_festejo_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_todos_festejo_02);
                bitmapJA_coincidencia = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_todos_atacar);
                bitmapJA_recupero_estrella = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_todos_estrella);
                bitmapJA_gano_partida = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_todos_gano_partida);
                //JUGADOR B
                bitmapJB_inicial_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_01);
                bitmapJB_inicial_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_02);
                bitmapJB_enojado_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_enojado_01);
                bitmapJB_enojado_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_enojado_02);
                bitmapJB_llorando_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_llorando_01);
                bitmapJB_llorando_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_llorando_02);
                bitmapJB_robo_estrellas = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_robo_estrellas1);
                bitmapJB_gano = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_avion2);
                bitmap_big_estrella = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_big_estrella);
                break;
            case "001":
                bitmapJA_inicial_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_01);
                bitmapJA_inicial_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_02);
                bitmapJA_enojado_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_enojado1);
                bitmapJA_enojado_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_enojado2);
                // Personajes 001 and 002 share the img_todos frames for celebration; only ALL has
                // celebration frames of its own.
                bitmapJA_festejo_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_todos_01);

                bitmapJA_festejo_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_todos_02);

                bitmapJA_coincidencia = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_03_atacar);
                bitmapJA_recupero_estrella = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a1_estrella);
                // In 001, as in 002, the image A shows while spinning after a won word is the same
                // resource as its second idle frame. ALL has a separate image for it.
                bitmapJA_gano_partida = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a_02);

                //JUGADOR B
                bitmapJB_inicial_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_01);
                bitmapJB_inicial_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_02);
                bitmapJB_enojado_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_enojado_01);
                bitmapJB_enojado_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_enojado_02);
                bitmapJB_llorando_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_llorando_01);
                bitmapJB_llorando_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_llorando_02);
                bitmapJB_robo_estrellas = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_robo_estrellas1);
                bitmapJB_gano = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_avion2);
                bitmap_big_estrella = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_big_estrella);
                break;
            case "002":
                bitmapJA_inicial_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a2_01);
                bitmapJA_inicial_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a2_02);
                bitmapJA_enojado_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a2_enojado1);
                bitmapJA_enojado_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a2_enojado2);
                bitmapJA_festejo_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_todos_01);
                bitmapJA_festejo_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_todos_02);
                bitmapJA_coincidencia = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a2_atacar);
                bitmapJA_recupero_estrella = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a2_estrella);
                bitmapJA_gano_partida = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_a2_02);

                //JUGADOR B
                bitmapJB_inicial_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_01);
                bitmapJB_inicial_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_02);
                bitmapJB_enojado_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_enojado_01);
                bitmapJB_enojado_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_enojado_02);
                bitmapJB_llorando_1 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_llorando_01);
                bitmapJB_llorando_2 = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_llorando_02);
                bitmapJB_robo_estrellas = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_robo_estrellas1);
                bitmapJB_gano = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_jugador_b_avion2);
                bitmap_big_estrella = BitmapFactory.decodeResource(this.getResources(), R.mipmap.img_big_estrella);
                break;

        }
    }

    public void adminJuego(Button myBtn) {
        // All keys lock before the guess is processed, so no second press can start while the
        // outcome's animation or audio plays. Each outcome path unlocks the keys at its own end.
        buttonArraysDesActivo();
        // The guess is the key's visible text, so relabelling in cargoBotonesArray or popupMenu
        // changes what is sent to BuscoLetra.
        sLetra = myBtn.getText().toString();
        // BuscoLetra also receives both scores, and its string result selects one of the four
        // branches below.
        estadoJuego = cg2.BuscoLetra(sLetra, marc_fentetro, marc_steel);
        // Red marks the key as tried, and mySetColorsButton turns every key grey again at the next
        // word. The key is not disabled on its own, so it unlocks with the rest.
        myBtn.setTextColor(getResources().getColorStateList(R.color.myRed));
        if (estadoJuego.equals("GANO")) {
            // GANO: the word is complete and marc_fentetro gains a point, which starts the win
            // animation and its audio chain.
            marcadorFentetro();
        } else {
            if (estadoJuego.equals("PERDIO")) {
                // PERDIO: the chances view is refreshed from InfoGame first, then marc_steel gains
                // the point for this word.
                marcadorChances();
                marcadorSteel();
            } else {
                if (estadoJuego.equals("ACERTO")) {
                    // ACERTO: A runs its attack animation, and the end of the return leg unlocks
                    // the keys.
                    translateImageAtacar();
                } else {
                    // Any other string counts as a miss. The chances view refreshes and the miss
                    // sound plays, and the keys unlock only when the sound completes, so a new
                    // press cannot overlap it.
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

    private void popupMenu(Button myButton, String letra) {
        //creamos el objeto PopupMenu


        PopupMenu popup = new PopupMenu(this, myButton);
        // The popup is anchored to the pressed key and filled from that key's own menu resource.
        // Every letra sent from onCreate has a case here, so no key gets an empty menu.
        switch (letra) {
            case "a":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_a, popup.getMenu());
                break;

            case "b":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_b, popup.getMenu());
                break;
            case "c":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_c, popup.getMenu());
                break;
            case "d":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_d, popup.getMenu());
                break;
            case "e":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_e, popup.getMenu());
                break;

            case "f":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_f, popup.getMenu());
                break;

            case "g":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_g, popup.getMenu());
                break;

            case "h":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_h, popup.getMenu());

                break;

            case "i":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_i, popup.getMenu());
                break;
            case "j":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_j, popup.getMenu());
                break;
            case "k":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_k, popup.getMenu());
                break;
            case "l":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_l, popup.getMenu());
                break;

            case "m":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_m, popup.getMenu());
                break;
            case "n":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_n, popup.getMenu());
                break;
            case "o":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_o, popup.getMenu());
                break;
            case "p":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_p, popup.getMenu());

                break;
            case "q":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_q, popup.getMenu());
                break;
            case "r":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_r, popup.getMenu());
                break;
            case "s":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_s, popup.getMenu());
                break;
            case "t":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_t, popup.getMenu());
                break;
            case "u":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_u, popup.getMenu());
                break;
            case "v":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_v, popup.getMenu());
                break;
            case "w":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_w, popup.getMenu());
                break;
            case "x":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_x, popup.getMenu());
                break;
            case "y":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_y, popup.getMenu());
                break;
            case "z":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_z, popup.getMenu());
                break;
            case "enie":
                popup.getMenuInflater().inflate(R.menu.my_popupmenu_enie, popup.getMenu());
                break;

        }


        //registramos un listener para manejar el evento click de los items
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The chosen item's title becomes the key's label before adminJuego reads it, so
                // the key keeps showing the last character picked from its menu.
                myButton.setText(item.getTitle());

                adminJuego(myButton);

                return true;
            }
        });
        // Dismissing the popup without a choice calls no item listener, so no guess is made and
        // the keys keep their current state.
        popup.show();
    }


    private void tecladoSegunIdioma() {
    }

    private void iniciarGame() {
        // Runs when the intro's star animation ends. The keys unlock, the angry loop that
        // animacionRoboEstrellas started is stopped, and both idle loops begin.
        buttonArraysActivo();
        // This interrupt needs the intro to have started the angry loop, so the field is non-null
        // when the intro's end calls here.
        threadHiloJugadorA_Enojado.interrupt();
        seActivoHiloJugadorA_Enojado = false;
        imgViewJB_Estrellas.setVisibility(View.INVISIBLE);
        imgViewJB.setImageBitmap(bitmapJB_inicial_1);
        hiloJugadorA_Inicial();
        hiloJugadorB_Inicial();
        return;
    }


    private void marcadorSteel() {
        ++marc_steel;
        marcador_steel.setText(String.valueOf(marc_steel));

        // Below 6, the point only swaps A's idle loop for the angry one, whose audio chain ends in
        // ProximaPalabra. For example, a score going from 2 to 3 takes this path.
        if (marc_steel < 6) {
            buttonArraysDesActivo();

            threadHiloJugadorA_Inicial.interrupt();
            seActivoHiloJugadorA_Inicial = false;
            hiloJugadorA_Enojado();
        } else {   //pierde gulu todos los marcadores
            // At 6 the match ends. The angry loop still starts but plays no audio, because
            // marc_steel is above 5, and translateGanoSteel runs the plane sequence that later
            // enables New game.
            cambiarTextBtnNuevo(lengua);
            threadHiloJugadorA_Inicial.interrupt();
            seActivoHiloJugadorA_Inicial = false;
            hiloJugadorA_Enojado();
            translateGanoSteel();

        }
    }

    /**
     * Fentetro gets a point for each won word. Odd points spin player A. Even points recover a
     * star and change the background. Point 6 ends the match: the big star falls, A celebrates,
     * and the full background returns.
     */
    private void marcadorFentetro() {
        ++marc_fentetro;
        marcador_fentetro.setText(String.valueOf(marc_fentetro));

        // After case 6 nothing calls ProximaPalabra and the keys stay locked, so the next point
        // can only come after New game has set marc_fentetro back to 0.
        switch (marc_fentetro) {
            case 1:
                rotarImagenGanador();//aca gira la imagen Acertadora
                break;
            case 2:
                animacionRecuperoEstrella();
                // The background steps to sin_dos at 2 and sin_una at 4, then returns to the full
                // one at 6.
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
            case 6: //gano
                cambiarTextBtnNuevo(lengua);
                // B's idle loop is stopped directly here because hiloFestejo, started next, only
                // stops A's loops.
                threadHiloJugadorB_Inicial.interrupt();
                seActivoIniciarHiloJugadorB = false;
                animacionCaidaEstrella();//cae la estrella al suelo
                hiloFestejo(); //arranca el gulu bailando
                fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
                break;


        }
    }

    private String marcadorFentetroOLD() {
        ++marc_fentetro;
        marcador_fentetro.setText(String.valueOf(marc_fentetro));
        // The animation is chosen by the lead rather than by marc_fentetro. At 4 to 1 the lead is
        // 3 and A spins; at 2 to 3 the lead is -1, which matches no listed value, so the final
        // else also spins. The background and the returned string then come from
        // orionFondoManager, reading the score just incremented.
        int resta = marc_fentetro - marc_steel;
        if (resta == 1) {
            rotarImagenGanador();//aca gira la imagen Acertadora
        } else if (resta == 3) {
            rotarImagenGanador();
        } else if (resta == 5) {
            rotarImagenGanador();
        } else if (resta == 2) {
            animacionRecuperoEstrella();
        } else if (resta == 4) {
            animacionRecuperoEstrella();
        } else if (resta == 6) {
            // A lead of 6 stops B's idle loop and starts B crying and A celebrating, with no star
            // fall.
            threadHiloJugadorB_Inicial.interrupt();
            seActivoIniciarHiloJugadorB = false;
            imgViewJB.setImageBitmap(bitmapJB_llorando_1);
            hiloJugadorB_Llorando();
            cambiarTextBtnNuevo(lengua);
            hiloFestejo(); //arranca el gulu bailando
        } else {
            rotarImagenGanador();//aca gira la imagen Acertadora
        }

        //ORION FONDO MANAGE
        return orionFondoManager();
    }

    /**
     * This picks the background from the lead resta = fentetro minus steel. For example, 5 to 2
     * gives 3, which selects "sin_dos" and sets the flag. Once the flag is set, any later lead of
     * 1 or less returns "GANO_STEEL". A lead of 6 or more returns "GANO_FENTETRO"; anything else
     * returns "SIN_GANADOR".
     */
    private String orionFondoManager() {
        //ORION FONDO MANAGE
        int resta = marc_fentetro - marc_steel;
        // The bands are tested from low to high. A score of 0-0 or 3-2 gives a lead of 0 or 1,
        // shows sin_tres, and returns SIN_GANADOR while the flag is still false; a negative lead
        // such as 1-3 also lands in this first band.
        if (resta <= 1) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_tres);
            if (ingreso_fondo_pp_orion_sin_tres) {
                return "GANO_STEEL";
            }
        } else if (resta >= 2 && resta <= 3) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_dos);
            // The flag is shared with the two sibling managers and never cleared, so one visit to
            // this band through any of them arms GANO_STEEL for the rest of the activity's life.
            ingreso_fondo_pp_orion_sin_tres = true;
        } else if (resta >= 4 && resta <= 5) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_una);
        } else if (resta >= 6) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
            return "GANO_FENTETRO";
        }
        return ("SIN_GANADOR");
    }

    private String orionFondoManagerOLD2() {
        //ORION FONDO MANAGE
        int resta = marc_fentetro - marc_steel;
        // Applies the same bands as orionFondoManager to the same resta and the same flag. At 7-1
        // the lead of 6 restores the full background and returns GANO_FENTETRO.
        if (resta <= 1) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_tres);
            if (ingreso_fondo_pp_orion_sin_tres) {
                return "GANO_STEEL";
            }
        } else if (resta >= 2 && resta <= 3) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_dos);
            ingreso_fondo_pp_orion_sin_tres = true;
        } else if (resta >= 4 && resta <= 5) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_una);
        } else if (resta >= 6) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
            return "GANO_FENTETRO";
        }
        return ("SIN_GANADOR");
    }

    private String orionFondoManagerOLD() {
        //ORION FONDO MANAGE
        int resta = marc_fentetro - marc_steel;
        // The same logic once more. At 4-0 the lead of 4 picks sin_una and returns SIN_GANADOR
        // without touching the flag.
        if (resta <= 1) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_tres);
            if (ingreso_fondo_pp_orion_sin_tres) {
                return "GANO_STEEL";
            }
        } else if (resta >= 2 && resta <= 3) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_dos);
            ingreso_fondo_pp_orion_sin_tres = true;
        } else if (resta >= 4 && resta <= 5) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_sin_una);
        } else if (resta >= 6) {
            fondo.setBackgroundResource(R.mipmap.fondo_pp_orion_completo);
            return "GANO_FENTETRO";
        }
        return ("SIN_GANADOR");
    }


    /**
     * Languages outside these six, and a null one (no extras), keep the layout's label.
     */
    private void cambiarTextBtnNuevo(String sIdioma) {
        // The button is looked up by id on every call, so this works from onCreate and from both
        // match-end paths without a stored reference.
        Button btnNuevo = findViewById(R.id.btnNuevo);
        switch (String.valueOf(sIdioma)) {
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

            case "JPN":
                btnNuevo.setText("新しい");//new
                break;
        }
    }

    private void marcadorChances() {
        // Called only from adminJuego, after BuscoLetra has run; the activity keeps no copy of the
        // count.
        chances.setText(String.valueOf(InfoGame.getChances()));


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both onCreate branches call invocarAudios, so mp_principal has been assigned by the time
        // the activity is destroyed.
        cg2.mp_principal.stop();
        // Every player made in invocarAudios is released with the screen.
        cg2.liberarAudios();
        // Every animation loop that was started is stopped with the screen, as in the duel.
        for (Thread hilo : new Thread[]{threadHiloMoverImagen, threadHiloJugadorA_Inicial, threadHiloJugadorB_Gano, threadHiloJugadorA_Enojado,
                threadHiloJugadorB_Inicial, threadHiloJugadorB_Llorando, threadHiloFestejo, threadHiloJugadorB_Enojado}) {
            // Fields of loops that were never started are still null and are skipped. Interrupting
            // a thread that has already returned has no effect.
            if (hilo != null) {
                hilo.interrupt();
            }
        }
    }

    private void hiloJugadorA_Inicial() {//normal, inicial
        // The first frame is set at once, because the loop's first post comes only after its first
        // one-second sleep.
        imgViewJA.setImageBitmap(bitmapJA_inicial_1);
        // The flag is set first; then the angry and celebration loops are stopped, so they no
        // longer change imgViewJA's frames.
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
                // Every loop in this class has this shape: sleep, then post a frame runnable with
                // a counter that starts at 1 and rises by one per tick. Thread.sleep is static, so
                // calling it through the field always sleeps the running thread, even after the
                // field points to a newer one.
                while (true) {
                    ++count;
                    try {
                        threadHiloJugadorA_Inicial.sleep(1000);
                        handlerHiloJugadorA_Inicial.post(new AnimacionJugadorA_Inicial(bitmapJA_inicial_1, bitmapJA_inicial_2, imgViewJA, count));
                    } catch (Exception e) {
                        // An interrupt during sleep throws InterruptedException and ends the loop
                        // here. An interrupt that arrives between sleeps sets the thread's
                        // interrupt flag, so the next sleep throws at once. Any other exception
                        // also ends the loop, and a frame posted before the interrupt is still
                        // delivered by the Handler.
                        return;
                    }
                }
            }
        };
        threadHiloJugadorA_Inicial.start();
    }

    private void hiloJugadorB_Inicial() {
        // Mirrors hiloJugadorA_Inicial for B. The first idle frame is shown at once, the crying
        // and angry loops are stopped, and then a one-second loop posts through the shared
        // handler.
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
                    ++count;
                    try {
                        threadHiloJugadorB_Inicial.sleep(1000);
                        handler.post(new AnimacionJugadorB_Inicial(bitmapJB_inicial_1, bitmapJB_inicial_2, imgViewJB, count));
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        threadHiloJugadorB_Inicial.start();
    }


    /**
     * This is B's angry loop, started when A wins a word. It stops B's idle and crying loops. It
     * runs until ProximaPalabra, hiloJugadorB_Inicial or onDestroy interrupts it.
     */
    private void hiloJugadorB_Enojado() {
        imgViewJB.setImageBitmap(bitmapJB_enojado_1);
        seActivoIniciarHiloJugadorB_Enojado = true;
        if (seActivoHiloJugadorB_Llorando) {
            threadHiloJugadorB_Llorando.interrupt();
            seActivoHiloJugadorB_Llorando = false;
        }
        // rotarImagenGanador and animacionRecuperoEstrella interrupt B's idle loop and clear this
        // flag before calling here, so for them this branch is skipped.
        if (seActivoIniciarHiloJugadorB) {
            threadHiloJugadorB_Inicial.interrupt();
            seActivoIniciarHiloJugadorB = false;
        }

        threadHiloJugadorB_Enojado = new Thread() {
            @Override
            public void run() {
                int count = 0;
                while (true) {
                    ++count;
                    try {
                        threadHiloJugadorB_Enojado.sleep(1000);
                        handlerHiloJugadorB_Enojado.post(new AnimacionJugadorB_Enojado(bitmapJB_enojado_1, bitmapJB_enojado_2, imgViewJB, count));
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        threadHiloJugadorB_Enojado.start();
    }

    /**
     * This is A's celebration loop at the end of a won match. It runs at 800 ms per frame against
     * 1000 ms for idle, and stays until New game, another A loop or onDestroy interrupts it.
     */
    private void hiloFestejo() {
        imgViewJA.setImageBitmap(bitmapJA_festejo_1);
        // The flag is set first; New game and ProximaPalabra both test it to decide whether to
        // interrupt this loop.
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
                    ++count;
                    try {
                        threadHiloFestejo.sleep(800);
                        handlerFestejo.post(new AnimacionFestejo(bitmapJA_festejo_1, bitmapJA_festejo_2, imgViewJA, count));
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        threadHiloFestejo.start();

    }

    private void hiloJugadorA_Enojado() {
        imgViewJA.setImageBitmap(bitmapJA_enojado_1);
        // The idle and celebration loops are stopped before this one starts, so of A's three loops
        // only the angry one keeps posting frames.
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
                    ++count;
                    try {
                        threadHiloJugadorA_Enojado.sleep(800);
                        handlerJugadorA_Enojado.post(new AnimacionJugadorA_Enojado(bitmapJA_enojado_1, bitmapJA_enojado_2, imgViewJA, count));
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        threadHiloJugadorA_Enojado.start();
        // For scores 1 to 5 the two clips play one after the other, and the second clip's
        // completion loads the next word.
        if (marc_steel > 0 && marc_steel <= 5) { //con marc_steel = 6 no suenan los audios de partida
            cg2.mp_gulu_perdio_partida_01.start();
            cg2.mp_gulu_perdio_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    cg2.mp_steel_gano_partida_01.start();
                    cg2.mp_steel_gano_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            ProximaPalabra();
                        }
                    });
                }
            });
        }
    }

    private void hiloJugadorB_Llorando() {
        // Started when the big star lands in animacionCaidaEstrella. New game, ProximaPalabra and
        // the starts of B's idle and angry loops each stop it.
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
                    ++count;
                    try {
                        threadHiloJugadorB_Llorando.sleep(800);
                        handlerJugadorB_Llorando.post(new AnimacionJugadorB_Llorando(bitmapJB_llorando_1, bitmapJB_llorando_2, imgViewJB, count));
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        threadHiloJugadorB_Llorando.start();
    }

    private void hiloJugadorB_Gano(ImageView imAvion) {
        // No seActivo flag tracks this loop; onDestroy's sweep is the one place that interrupts
        // threadHiloJugadorB_Gano.
        threadHiloJugadorB_Gano = new Thread() {

            @Override
            public void run() {
                int count = 0;
                // The start position is read once, on the loop thread. Each 700 ms tick moves it 1
                // px up and left and adds 100 to count, so after three ticks the runnable gets
                // count 300 with x0 minus 3 and y0 minus 3.
                float px = imAvion.getX();
                float py = imAvion.getY();
                while (true) {
                    count = count + 100;
                    px = px - 1.0f;
                    py = py - 1.0f;
                    try {
                        threadHiloJugadorB_Gano.sleep(700);
                        handlerJugadorB_Gano.post(new _AnimacionJugadorB_Avion(imAvion, count, px, py));
                    } catch (Exception e) {
                        return;
                    }
                }
            }

        };
        threadHiloJugadorB_Gano.start();
    }


    /**
     * This drives imJA with _MoverImagen once a second, after stopping A's angry and celebration
     * loops. threadHiloMoverImagen ends only on interrupt.
     */
    private void iniciarHilo(ImageView imJA) {
        if (seActivoHiloJugadorA_Enojado) {
            threadHiloJugadorA_Enojado.interrupt();
            seActivoHiloJugadorA_Enojado = false;
        }
        if (seActivoHiloFestejo) {
            threadHiloFestejo.interrupt();
            seActivoHiloFestejo = false;
        }

        imJA.setVisibility(View.VISIBLE);
        // The image is set by resource id, the same resource initImage uses for the 001 first idle
        // frame, whatever personaje is.
        imJA.setImageResource(R.mipmap.img_jugador_a_01);

        threadHiloMoverImagen = new Thread() {//crea el pj principal
            @Override
            public void run() {
                int count = 0;
                while (true) {
                    ++count;
                    try {
                        threadHiloMoverImagen.sleep(1000);
                        // Posts through the same handler as B's idle loop. onDestroy's sweep is
                        // the one place that interrupts threadHiloMoverImagen.
                        handler.post(new _MoverImagen(imJA, count));
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        };
        threadHiloMoverImagen.start();


    }


    private TextView[] getViewArrays() {
        // Index i holds tx_(i+1), so tx_01 is at 0 and tx_15 at 14. CoreGame2 receives this array
        // once, in onCreate.
        TextView[] tv = new TextView[15];
        tv[0] = findViewById(R.id.tx_01);
        tv[1] = findViewById(R.id.tx_02);
        tv[2] = findViewById(R.id.tx_03);
        tv[3] = findViewById(R.id.tx_04);
        tv[4] = findViewById(R.id.tx_05);
        tv[5] = findViewById(R.id.tx_06);
        tv[6] = findViewById(R.id.tx_07);
        tv[7] = findViewById(R.id.tx_08);
        tv[8] = findViewById(R.id.tx_09);
        tv[9] = findViewById(R.id.tx_10);
        tv[10] = findViewById(R.id.tx_11);
        tv[11] = findViewById(R.id.tx_12);
        tv[12] = findViewById(R.id.tx_13);
        tv[13] = findViewById(R.id.tx_14);
        tv[14] = findViewById(R.id.tx_15);
        return tv;
    }

    private void cargoBotonesArray() {
        // Slots follow the letters a to n at 0 to 13, with the enie key at 14, so o to z sit one
        // place later than their alphabet position: o is 15 and z is 26.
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

        // A null lengua (no extras) relabels nothing.
        switch (String.valueOf(lengua)) {
            // POR and FRA relabel only the enie key, to Ç. ENG hides it with INVISIBLE, which
            // keeps its space in the layout.
            case "POR":
                button[14].setText("Ç");
                break;
            case "FRA":
                button[14].setText("Ç");
                break;
            case "ENG":
                button[14].setVisibility(View.INVISIBLE);
                break;
            // CHI and JPN relabel all 27 slots, so every key sends a character instead of its
            // layout letter. The listeners find keys by id, so a CHI key's popup is still chosen
            // by its Latin letter.
            case "CHI": //chino simplificado
                button[0].setText("不");    //no
                button[19].setText("人");   //persona
                button[3].setText("一");    //uno
                button[5].setText("有");    //tener
                button[6].setText("之");
                button[7].setText("无");   //sin
                button[9].setText("水");   //agua
                button[10].setText("知");   //saber
                button[11].setText("为");   //hacer
                button[14].setText("虎");   //tigre
                button[17].setText("难");    //dificil
                button[23].setText("成");   //exito
                button[4].setText("千");   //mil
                button[18].setText("事");   //cuestion
                button[20].setText("心");   //corazon
                button[25].setText("失");   //perder
                button[21].setText("山");   //montaña
                button[8].setText("同");   //igual
                button[15].setText("于");
                button[16].setText("行");
                button[26].setText("必");   //necesario
                button[24].setText("高");   //alto
                button[2].setText("如");    //como
                button[22].setText("以");
                button[1].setText("子");    //hijo
                button[13].setText("下");    //abajo
                button[12].setText("出");  //salir
                break;
            case "JPN":
                button[0].setText("い");
                button[1].setText("る");
                button[2].setText("う");
                button[3].setText("か");
                button[4].setText("く");
                button[5].setText("し");
                button[6].setText("ん");
                button[7].setText("き");
                button[8].setText("つ");
                button[9].setText("こ");
                button[10].setText("す");
                button[11].setText("た");
                button[12].setText("お");
                button[13].setText("な");
                button[14].setText("り");
                button[15].setText("と");
                button[16].setText("あ");
                button[17].setText("ら");
                button[18].setText("ち");
                button[19].setText("み");
                button[20].setText("さ");
                button[21].setText("め");
                button[22].setText("む");
                button[23].setText("じ");
                button[24].setText("ま");
                button[25].setText("レ");
                button[26].setText("え");
                break;

        }


    }

    private void buttonArraysActivo() {
        // Enables every slot, including keys already tried and the hidden ENG enie key; the red
        // text colour is the only mark of a tried key.
        for (int s = 0; s < 27; s++) {
            button[s].setEnabled(true);
        }
    }

    private void buttonArraysDesActivo() {
        // The turn lock, set at each guess and by every animation that must finish before the next
        // press.
        for (int s = 0; s < 27; s++) {
            button[s].setEnabled(false);
        }
    }

    private void mySetColorsButton() {
        // Restores myGray on all 27 keys, undoing the myRed that adminJuego sets on each tried
        // key.
        for (int s = 0; s < 27; s++) {
            button[s].setTextColor(getResources().getColorStateList(R.color.myGray));
        }
    }

    /**
     * Player A wins a word. The idle loops are stopped, B turns angry, the keys are locked, and A
     * spins at 700 ms per turn until ProximaPalabra clears the spin. The next word is triggered by
     * the end of the two audios, not by the animation, whose repeat count of -1 never ends it.
     */
    private void rotarImagenGanador() {//aca gira la imagen Acertadora

        // Called for points 1, 3 and 5. Both idle loops are interrupted directly and their flags
        // cleared, so ProximaPalabra later sees them stopped and restarts them.
        threadHiloJugadorA_Inicial.interrupt();

        threadHiloJugadorB_Inicial.interrupt();
        seActivoIniciarHiloJugadorB = false;
        seActivoHiloJugadorA_Inicial = false;

        imgViewJB.setImageBitmap(bitmapJB_enojado_1);
        hiloJugadorB_Enojado();

        buttonArraysDesActivo();
        // A switches to the winner image before the spin starts. A's idle loop is stopped, so no
        // frame runnable overwrites this image while it turns.
        imgViewJA.setImageBitmap(bitmapJA_gano_partida);

        anim.setInterpolator(new LinearInterpolator());
        // -1 is Animation.INFINITE, so onAnimationEnd is never reached. The spin lasts until
        // ProximaPalabra clears the image's animation.
        anim.setRepeatCount(-1);
        anim.setDuration(700);


        // anim is a field, so this call replaces the listener left from the previous odd point
        // instead of adding a second one.
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Completion listeners are set before start(), so the chain is Fentetro audio,
                // then Steel audio, then the next word.
                cg2.mp_gulu_gano_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        cg2.mp_steel_perdio_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                ProximaPalabra();

                            }
                        });
                        cg2.mp_steel_perdio_partida_01.start();

                    }
                });
                cg2.mp_gulu_gano_partida_01.start();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        imgViewJA.startAnimation(anim);
    }


    private void animacionRecuperoEstrella() {
        // Called for points 2 and 4. It makes the same loop changes and key lock as
        // rotarImagenGanador, but lifts A with the star instead of spinning.
        threadHiloJugadorA_Inicial.interrupt();

        threadHiloJugadorB_Inicial.interrupt();
        seActivoIniciarHiloJugadorB = false;
        seActivoHiloJugadorA_Inicial = false;

        // A shows the star image during the 270 px rise.
        imgViewJA.setImageBitmap(bitmapJA_recupero_estrella);
        hiloJugadorB_Enojado();
        buttonArraysDesActivo();
        animRecuperoEstrella.setInterpolator(new LinearInterpolator());
        animRecuperoEstrella.setRepeatCount(0);
        animRecuperoEstrella.setDuration(800);

        animRecuperoEstrella.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The audio chain starts with the rise, as in rotarImagenGanador, and its end
                // calls ProximaPalabra; the rise and the bob only fill that wait.
                cg2.mp_gulu_gano_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        cg2.mp_steel_perdio_partida_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                ProximaPalabra();
                            }
                        });
                        cg2.mp_steel_perdio_partida_01.start();

                    }
                });
                cg2.mp_gulu_gano_partida_01.start();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter, the rise's offset is dropped when it ends, so A is back in
                // place before the bob starts from offset 0.
                imgViewJA.setImageBitmap(bitmapJA_inicial_2);

                TranslateAnimation animRecuperoEstrella2 = new TranslateAnimation(0, 0, 0, -30);
                animRecuperoEstrella2.setInterpolator(new LinearInterpolator());
                // A repeat count of 18 plays the 400 ms bob 19 times, 7600 ms in all, unless
                // ProximaPalabra clears it sooner.
                animRecuperoEstrella2.setRepeatCount(18);
                animRecuperoEstrella2.setDuration(400);
                imgViewJA.startAnimation(animRecuperoEstrella2);

            }
        });
        imgViewJA.startAnimation(animRecuperoEstrella);
    }


    private void animacionRoboEstrellas() {//comienzo del juego

        // Opening sequence, run from onCreate: the keys lock, the star-stealing image is shown,
        // and A is put in its angry loop.
        buttonArraysDesActivo();
        imgViewJB_Estrellas.setImageBitmap(bitmapJB_robo_estrellas);
        seActivoHiloJugadorA_Inicial = false;
        seActivoIniciarHiloJugadorB = false;
        // With marc_steel still 0, hiloJugadorA_Enojado plays no audio and does not call
        // ProximaPalabra, so this animation's end is what moves the game on.
        hiloJugadorA_Enojado();
        cg2.mp_steel_gano_game_02.start();

        animRoboEstrellas.setInterpolator(new LinearInterpolator());
        animRoboEstrellas.setRepeatCount(0);
        // The intro lasts 8000 ms. onAnimationEnd then calls iniciarGame, which is what first
        // unlocks the keys and starts both idle loops.
        animRoboEstrellas.setDuration(8000);
        animRoboEstrellas.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iniciarGame();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imgViewJB_Estrellas.startAnimation(animRoboEstrellas);
    }

    /**
     * Fentetro wins the match. The big star falls in 1800 ms, then B cries. New game is enabled
     * only after both closing audios finish. Without the purchase, an interstitial is loaded and
     * shown as soon as it arrives.
     */
    private void animacionCaidaEstrella() {//cae la estrella grande
        // A new animation object on each call, moving along the intro's path of 200 px right and
        // 200 px down, over 1800 ms.
        TranslateAnimation animCaidaEstrella = new TranslateAnimation(0, 200, 0, 200);

        buttonArraysDesActivo();
        //deshabilito boton, habilito si Audio terminado
        final Button btnNuevo = findViewById(R.id.btnNuevo);
        btnNuevo.setEnabled(false);

        // clearAnimation drops anything still attached to the star view before its image changes
        // to the big star.
        imgViewJB_Estrellas.clearAnimation();
        imgViewJB_Estrellas.setImageBitmap(bitmap_big_estrella);
        imgViewJB_Estrellas.setVisibility(View.VISIBLE);

        //audios de la caida estrella
        cg2.mp_gulu_gano_game_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                cg2.mp_steel_perdio_game_01.start();
                cg2.mp_steel_perdio_game_01.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        //habilito al final del audio
                        btnNuevo.setEnabled(true);
                        //cuando el usuario NO haya comprado el no-AD, recien aqui muestro el intersticial
                        if (!comproElProducto) {
                            // No purchase was found, so a fresh InterstitialAd is requested at
                            // each match end, built with the stored context field.
                            final InterstitialAd interstitialAd = new InterstitialAd(context);
                            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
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
                });

            }
        });

        // The star-fall audio and the 1800 ms fall start together. B starts crying when the fall
        // ends, independent of the audio, while New game waits for both clips.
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
                // B's crying loop takes over from B's idle loop, which marcadorFentetro already
                // interrupted.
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

    private void translateGanoSteel() {
        // The match is lost at marc_steel 6. Both idle loops stop, B takes the plane image, and
        // the main music pauses for the 12000 ms flight.
        threadHiloJugadorA_Inicial.interrupt();
        threadHiloJugadorB_Inicial.interrupt();

        seActivoHiloJugadorA_Inicial = false;
        seActivoIniciarHiloJugadorB = false;

        // A's angry loop, started just before by marcadorSteel, keeps running through the flight
        // until New game stops it.
        imgViewJB.setImageBitmap(bitmapJB_gano);

        //pauso la musica principal
        cg2.mp_principal.pause();

        final Button btnNuevo = findViewById(R.id.btnNuevo);

        animTranslateAvion.setInterpolator(new LinearInterpolator());
        animTranslateAvion.setRepeatCount(0);
        animTranslateAvion.setDuration(12000);

        animTranslateAvion.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                // New game stays disabled during the flight and is enabled when the animation
                // ends, unlike animacionCaidaEstrella, which waits for its second clip.
                btnNuevo.setEnabled(false);
                //yo pierdo partida y steel gana juego
                cg2.mp_gulu_perdio_game_01.start();
                // The two voice clips play one after the other during the flight; the second
                // clip's completion does nothing further.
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
            public void onAnimationRepeat(Animation animation) {


            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //reanudo la musica principal
                cg2.mp_principal.start();

                //habilito al final de la animacion
                btnNuevo.setEnabled(true);
                //cuando el usuario NO haya comprado el no-AD, recien aqui muestro el intersticial
                if (!comproElProducto) {
                    // Same interstitial request as in animacionCaidaEstrella, made only while
                    // comproElProducto is false.
                    final InterstitialAd interstitialAd = new InterstitialAd(context);
                    interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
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

        });
        imgViewJB.startAnimation(animTranslateAvion);
    }

    private void translateImageAtacar() {//el jugador A ataca y vuelve
        // xTo is B's current left position minus 90 px. TranslateAnimation offsets are relative to
        // A's own position, so if imgViewJB.getX() is 500, A moves 410 px right and 160 px up,
        // then back along the same path.
        final float xTo = imgViewJB.getX() - 90;
        TranslateAnimation animTranslate = new TranslateAnimation(0, xTo, 0, -160);
        TranslateAnimation animTranslateVolver = new TranslateAnimation(xTo, 0, -160, 0);

        // Only A's idle loop is stopped; B keeps its idle animation during the attack.
        threadHiloJugadorA_Inicial.interrupt();

        seActivoHiloJugadorA_Inicial = false;

        imgViewJA.setImageBitmap(bitmapJA_coincidencia);
        animTranslate.setInterpolator(new LinearInterpolator());
        animTranslate.setRepeatCount(0);
        animTranslate.setDuration(400);


        animTranslate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The keys stay locked through both 400 ms legs, 800 ms in all.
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


                        // After the return leg, A's idle loop restarts and the keys unlock, which
                        // ends the turn for a correct letter.
                        hiloJugadorA_Inicial();
                        buttonArraysActivo();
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

    private void invocarAudios(String idioma_audio) {
        //audio principal - musica
        cg2.mp_principal = MediaPlayer.create(this, R.raw.all_musica_game);
        // The music player is created first on every call, for any language, and loops until
        // onPause or translateGanoSteel pauses it or onDestroy stops it.
        cg2.mp_principal.setLooping(true);
        cg2.mp_principal.start();


        // Each known code fills the same twelve cg2 player fields, and an unknown code leaves them
        // as they were. A null code throws NullPointerException in this switch on a String.
        switch (idioma_audio) {
            case "ESP":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.esp_gulu_perdio_game_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.esp_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.esp_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01  = MediaPlayer.create(this,R.raw.esp_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this,R.raw.esp_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this,R.raw.esp_gulu_perdio_partida_01);
                cg2.mp_gulu_gano_game_01= MediaPlayer.create(this,R.raw.esp_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01= MediaPlayer.create(this,R.raw.esp_steel_gano_game_01);
                cg2.mp_steel_gano_game_02= MediaPlayer.create(this,R.raw.esp_steel_gano_game_02);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this,R.raw.esp_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this,R.raw.esp_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this,R.raw.esp_steel_perdio_game_01);
                break;

            case "ENG":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.eng_gulu_perdio_game_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.eng_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.eng_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01  = MediaPlayer.create(this,R.raw.eng_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this,R.raw.eng_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this,R.raw.eng_gulu_perdio_partida_01);
                cg2.mp_gulu_gano_game_01= MediaPlayer.create(this,R.raw.eng_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01= MediaPlayer.create(this,R.raw.eng_steel_gano_game_01);
                cg2.mp_steel_gano_game_02= MediaPlayer.create(this,R.raw.eng_steel_gano_game_02);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this,R.raw.eng_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this,R.raw.eng_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this,R.raw.eng_steel_perdio_game_01);

                break;

            // FRA also loads its fallo_letra clip for perdio_game and perdio_partida, and
            // steel_gano_game_01 for both steel_gano_game fields. Every language except ESP and
            // ENG uses eng_audio_avion.
            case "FRA":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.fra_gulu_fallo_letra_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.fra_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.fra_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01  = MediaPlayer.create(this,R.raw.fra_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this,R.raw.eng_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this,R.raw.fra_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_game_01= MediaPlayer.create(this,R.raw.fra_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01= MediaPlayer.create(this,R.raw.fra_steel_gano_game_01);
                cg2.mp_steel_gano_game_02= MediaPlayer.create(this,R.raw.fra_steel_gano_game_01);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this,R.raw.fra_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this,R.raw.fra_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this,R.raw.fra_steel_perdio_game_01);
                break;
            // POR reuses fallo_letra for perdio_game only, and steel_gano_game_01 for both
            // steel_gano_game fields.
            case "POR":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.por_gulu_fallo_letra_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.por_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.por_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01  = MediaPlayer.create(this,R.raw.por_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this,R.raw.eng_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this,R.raw.por_gulu_perdio_partida_01);
                cg2.mp_gulu_gano_game_01= MediaPlayer.create(this,R.raw.por_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01= MediaPlayer.create(this,R.raw.por_steel_gano_game_01);
                cg2.mp_steel_gano_game_02= MediaPlayer.create(this,R.raw.por_steel_gano_game_01);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this,R.raw.por_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this,R.raw.por_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this,R.raw.por_steel_perdio_game_01);

                break;
            case "CHI":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.chi_gulu_perdio_game_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.chi_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.chi_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01  = MediaPlayer.create(this,R.raw.chi_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this,R.raw.eng_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this,R.raw.chi_gulu_perdio_partida_01);
                cg2.mp_gulu_gano_game_01= MediaPlayer.create(this,R.raw.chi_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01= MediaPlayer.create(this,R.raw.chi_steel_gano_game_01);
                cg2.mp_steel_gano_game_02= MediaPlayer.create(this,R.raw.chi_steel_gano_game_01);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this,R.raw.chi_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this,R.raw.chi_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this,R.raw.chi_steel_perdio_game_01);

                break;
            // JPN loads the CHI resource set unchanged.
            case "JPN":
                cg2.mp_gulu_perdio_game_01 = MediaPlayer.create(this, R.raw.chi_gulu_perdio_game_01);
                cg2.mp_gulu_fallo_letra_01 = MediaPlayer.create(this, R.raw.chi_gulu_fallo_letra_01);
                cg2.mp_gulu_gano_partida_01 = MediaPlayer.create(this, R.raw.chi_gulu_gano_partida_01);
                cg2.mp_gulu_coincidencia_01  = MediaPlayer.create(this,R.raw.chi_gulu_coincidencia_01);
                cg2.mp_audio_avion = MediaPlayer.create(this,R.raw.eng_audio_avion);
                cg2.mp_gulu_perdio_partida_01 = MediaPlayer.create(this,R.raw.chi_gulu_perdio_partida_01);
                cg2.mp_gulu_gano_game_01= MediaPlayer.create(this,R.raw.chi_gulu_gano_game_01);
                cg2.mp_steel_gano_game_01= MediaPlayer.create(this,R.raw.chi_steel_gano_game_01);
                cg2.mp_steel_gano_game_02= MediaPlayer.create(this,R.raw.chi_steel_gano_game_01);
                cg2.mp_steel_gano_partida_01 = MediaPlayer.create(this,R.raw.chi_steel_gano_partida_01);
                cg2.mp_steel_perdio_partida_01 = MediaPlayer.create(this,R.raw.chi_steel_perdio_partida_01);
                cg2.mp_steel_perdio_game_01 = MediaPlayer.create(this,R.raw.chi_steel_perdio_game_01);
                break;
            default:

        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // The music pauses whenever the activity leaves the foreground. onResume starts it again,
        // including right after onCreate, while it is already playing.
        cg2.mp_principal.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        cg2.mp_principal.start();

    }


    private class LoginService extends AsyncTask<String, String, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            return null;
        }
    }
}
