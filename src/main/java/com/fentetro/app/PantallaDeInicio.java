/*
 * Splash screen. It locks portrait, hides the title, plays the start music and shrinks the logo
 * over 3 seconds. When the animation ends, it closes itself and opens activity_historia. The music
 * player is released when the activity is destroyed.
 */
package com.fentetro.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import java.util.ArrayList;

public class PantallaDeInicio extends Activity {

    ImageView imgLogo;
    private MediaPlayer musica_inicio;
    private String idioma1 = "";
    private ArrayList idioma;

    RotateAnimation animRotate = new RotateAnimation(0.0f, 350.0f,60f,60f);
    /**
     * Scales from 10x down to 0 on both axes around the view's top-left corner, the default pivot.
     */
    ScaleAnimation animScale = new ScaleAnimation(10,0,10,0);


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);


        // Must come before setContentView, or Android throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_pantalla_de_inicio);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // MediaPlayer.create returns a player that is already prepared, so start() can be called
        // directly.
        musica_inicio = MediaPlayer.create(this, R.raw.all_musica_inicio);

        imgLogo = findViewById(R.id.iv_logo_piramide);

        agrandarLogo();
        musica_inicio.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player. Because the splash finishes when the animation ends, the music stops
        // then too.
        musica_inicio.release();
    }

    private void rotarLogo() {

        animRotate.setInterpolator(new LinearInterpolator());
        animRotate.setRepeatCount(0);
        animRotate.setDuration(3000);//Duración de la animación
        imgLogo.startAnimation(animRotate);

    }

    private void agrandarLogo()
    {
        animScale.setInterpolator(new LinearInterpolator());
        animScale.setRepeatCount(0);
        animScale.setDuration(3000);//Duración de la animación

        animScale.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {

                // Finishing first removes the splash from the back stack, so Back from the next
                // screen does not return here.
                finish();
                Intent intenta = new Intent(PantallaDeInicio.this, activity_historia.class);
                startActivity(intenta);
            }});

        imgLogo.startAnimation(animScale);
    }

}
