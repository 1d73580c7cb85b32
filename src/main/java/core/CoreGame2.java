/*
 * Drives one round of a word-guessing game on a row of up to 15 text views, with the secret word
 * and remaining chances kept in InfoGame's static state. Inicializar or InicializarEnRed sets the
 * word, resets chances to five and reveals its first and last letters. OcultarEditText then blanks
 * the interior and hides unused slots. Each guess goes through BuscoLetra, which writes matches
 * via EscribirLetra, spends a chance on a miss and asks Ganador whether any blank remains. The
 * public MediaPlayer fields are not assigned in this class and are freed together by
 * liberarAudios.
 */
package core;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

public class CoreGame2 {

    //SONIDOS
    public  MediaPlayer mp_gulu_coincidencia_01;
    public  MediaPlayer mp_gulu_perdio_game_01;
    public  MediaPlayer mp_gulu_gano_game_01;
    public  MediaPlayer mp_gulu_gano_partida_01;
    public  MediaPlayer mp_gulu_perdio_partida_01;
    public  MediaPlayer mp_gulu_fallo_letra_01;
    public  MediaPlayer mp_steel_gano_game_01;
    public  MediaPlayer mp_steel_gano_game_02;
    public  MediaPlayer mp_steel_perdio_game_01;
    public  MediaPlayer mp_steel_perdio_partida_01;
    public  MediaPlayer mp_steel_gano_partida_01;
    public  MediaPlayer mp_audio_avion;
    public  MediaPlayer mp_principal;
    /**
     * Slot i shows the character at index i of the word; slot 0 and the word's last index hold the
     * letters revealed at start, and methods here address indexes up to 14.
     */
    private TextView[] textViews;

    /**
     * Set by each BuscoLetra call to whether the guess matched any interior letter.
     */
    public boolean coincidencia;


    public CoreGame2(){
    }
    public CoreGame2(TextView[] textViews){
        this.textViews = textViews;
    }

    public void initGame(){
    }

    /** Releases every player that was created; a released player neither plays nor completes. */
    public void liberarAudios(){
        for(MediaPlayer mp : new MediaPlayer[]{mp_gulu_coincidencia_01, mp_gulu_perdio_game_01, mp_gulu_gano_game_01,
                mp_gulu_gano_partida_01, mp_gulu_perdio_partida_01, mp_gulu_fallo_letra_01, mp_steel_gano_game_01,
                mp_steel_gano_game_02, mp_steel_perdio_game_01, mp_steel_perdio_partida_01, mp_steel_gano_partida_01,
                mp_audio_avion, mp_principal}){
            if(mp != null){
                mp.release();
            }
        }
    }

    /**
     * The first argument passed to palabraAleatoria differs per language; for "ESP", a modo of
     * exactly "SI" selects 119 instead of 5001. An unmatched language leaves InfoGame's current
     * word in place. The word must be non-empty and no longer than the view array.
     */
    public void Inicializar(String lengua,String modo){
        InfoGame.setChances(5);
        switch (lengua){
            case "ESP":
                if (!modo.equals("SI")){
                    InfoGame.setPalabra(InfoGame.palabraAleatoria(5001,lengua));
                }else{
                    InfoGame.setPalabra(InfoGame.palabraAleatoria(119,lengua));
                }

                break;
            case "ENG":
                InfoGame.setPalabra(InfoGame.palabraAleatoria(4945, lengua));
                break;
            case "FRA":
                InfoGame.setPalabra(InfoGame.palabraAleatoria(5001, lengua));
                break;
            case "POR":
                InfoGame.setPalabra(InfoGame.palabraAleatoria(5001, lengua));
                break;
            case "CHI":
                InfoGame.setPalabra(InfoGame.palabraAleatoria(300, lengua));
                break;
            case "JPN":
                InfoGame.setPalabra(InfoGame.palabraAleatoria(222, lengua));
                break;
            default:
                break;
        }
        textViews[0].setText(InfoGame.getPalabra().substring(0,1));
        textViews[InfoGame.getPalabra().length()-1].setText(InfoGame.getPalabra().substring(InfoGame.getPalabra().length()-1,InfoGame.getPalabra().length()));
    }
    /**
     * Takes the word from the caller instead of picking one, then resets chances and reveals the
     * two ends as Inicializar does.
     */
    public void InicializarEnRed(String lengua,String palabra){
        InfoGame.setChances(5);
        InfoGame.setPalabra(palabra);
        textViews[0].setText(palabra.substring(0,1));
        textViews[palabra.length()-1].setText(palabra.substring(palabra.length()-1,palabra.length()));
    }
    /**
     * Slots from the word length up to 14 are hidden and reset to "_". Slots 1 to length-1 are
     * shown, with all but the last set to "_", so the revealed last letter stays; slot 0 is left
     * as is. For "CASA", slots 4 to 14 hide, slots 1 and 2 become "_", and slot 3 keeps "A".
     */
    public void OcultarEditText(){
        for(int s = InfoGame.getPalabra().length();s<15;s++){
            textViews[s].setVisibility(View.INVISIBLE);
            textViews[s].setText("_");
        }
        for(int w = 1;w<InfoGame.getPalabra().length();w++){
            textViews[w].setVisibility(View.VISIBLE);
            if(w!=InfoGame.getPalabra().length()-1){
                textViews[w].setText("_");
            }
        }
    }
    public void setTodoGuion(){
        for(int s = 0;s<15;s++){
            textViews[s].setText("_");
        }
    }

    //metodo para completar palabra al finalizar el juego

    public void completarPalabra(){
        String palabra = InfoGame.getPalabra();
        String sLetraPalabra;
        int AnchoPalabra = palabra.length();
        for(int s = 0; s < AnchoPalabra; s++) {
            sLetraPalabra = palabra.substring(s,s + 1);
            EscribirLetra(sLetraPalabra, s);
        }
    }
    public String BuscoLetra(String ssLetra,int marcGulu,int marcSteel){
        String palabra = InfoGame.getPalabra();
        int CHANCES_DE_ERROR = InfoGame.getChances();
        String sLetraPalabra = null;
        String estadoPartida = "ERRO";
        setCoincidencia(false);
        int AnchoPalabra = palabra.length();
        // Only interior positions are scanned because the first and last letters are already
        // shown. For "CASA" and guess "A", index 1 matches and is written, index 2 does not, and
        // index 3 is never checked.
        for(int s = 1; s < AnchoPalabra-1; s++) {
            sLetraPalabra = palabra.substring(s,s + 1);
            if(sLetraPalabra.equals(ssLetra)) {
                setCoincidencia(true);
                EscribirLetra(ssLetra, s);
            }
        }
        // Returns "ERRO" on a miss with chances left, and "PERDIO" when a miss brings chances to
        // zero, after writing out the whole word. On a hit it returns "GANO" if no blanks remain,
        // else "ACERTO" after playing the match sound, so that player must be non-null.
        if(!coincidencia){
            CHANCES_DE_ERROR--;
            InfoGame.setChances(CHANCES_DE_ERROR);
            if(CHANCES_DE_ERROR==0){

                estadoPartida = "PERDIO";
                completarPalabra();
            }
        }else{
            estadoPartida = Ganador();
            if(!estadoPartida.equals("GANO")){
                mp_gulu_coincidencia_01.start();
                estadoPartida = "ACERTO";
            }
        }
        return estadoPartida;
    }
    public void EscribirLetra(String letraParaEscribir, int NroDeTextView){
        textViews[NroDeTextView].setText(letraParaEscribir);
    }
    public boolean getCoincidencia() {
        return coincidencia;
    }
    public void setCoincidencia(boolean coincidencia) {
        this.coincidencia = coincidencia;
    }
    public String Ganador(){
        String estadoJuego = "GANO";
        // Checks slots 1 to length-1 for "_"; setting s to 31 ends the loop at the first blank
        // found. Slot 0 is never checked.
        for(int s = 1;s < InfoGame.getPalabra().length();s++){
            if(textViews[s].getText().toString().equals("_")){
                estadoJuego = "NO GANO";
                s=31;
            }
        }
        return estadoJuego;
    }
}
