package com.fentetro.app.idioma;

/**
 * Texts of the online screens in each language of the game. Every getter takes the language code
 * (ESP, ENG, FRA, POR, CHI, JPN) and returns that text in that language; any other code gets the
 * English text.
 */
public class Lengua {

    public Lengua() {
    }

    /**
     * Arguments go in the fixed order esp, eng, fra, por, chi, jpn. sIdioma must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    private String segun(String sIdioma, String esp, String eng, String fra, String por, String chi, String jpn) {
        switch (sIdioma) {
            case "ESP":
                return esp;
            case "FRA":
                return fra;
            case "POR":
                return por;
            case "CHI":
                return chi;
            case "JPN":
                return jpn;
            // Matching is exact and case-sensitive, so "ENG", "esp" and any unknown code all get
            // the English text.
            default:
                return eng;
        }
    }

    /**
     * The role prompt of MisContactosActivity.
     */
    public String getContRol(String sIdioma) {
        return segun(sIdioma, "ELIGE TU ROL", "CHOOSE YOUR ROLE", "CHOISISSEZ VOTRE RÔLE",
                "ESCOLHA SEU PAPEL", "选择你的角色", "役割を選んでください");
    }

    /**
     * The label above the friends list of MisContactosActivity.
     */
    public String getContDesafiarA(String sIdioma) {
        return segun(sIdioma, "DESAFIAR A:", "CHALLENGE:", "DÉFIER :", "DESAFIAR:", "挑战：", "挑戦：");
    }

    /**
     * Shown when an online action is tried without a Facebook session.
     */
    public String getDebesLogearte(String sIdioma) {
        return segun(sIdioma, "Primero inicia sesión con Facebook", "Log in with Facebook first",
                "Connectez-vous d'abord avec Facebook", "Entre primeiro com o Facebook",
                "请先登录Facebook", "まずFacebookでログインしてください");
    }

    /**
     * The challenge-a-friend button of the home screen.
     */
    public String getHistoriaDesafiarA(String sIdioma) {
        return segun(sIdioma, "DESAFIAR A UN AMIGO", "CHALLENGE A FRIEND", "DÉFIER UN AMI",
                "DESAFIAR UM AMIGO", "挑战朋友", "友達に挑戦する");
    }

    /**
     * The caller puts the rival's name and ", " before this text.
     */
    public String getDueloTeDesafiaron(String sIdioma) {
        // For a rival named Ana, the Spanish result reads "Ana, te desafió a un duelo".
        return segun(sIdioma, "te desafió a un duelo", "challenged you to a duel", "vous a défié en duel",
                "desafiou você para um duelo", "向你发起了决斗", "あなたに決闘を申し込みました");
    }

    /**
     * The button that takes a received challenge.
     */
    public String getDueloAceptar(String sIdioma) {
        return segun(sIdioma, "ACEPTAR", "ACCEPT", "ACCEPTER", "ACEITAR", "接受", "受ける");
    }

    /**
     * The button that turns a received challenge down.
     */
    public String getDueloRechazar(String sIdioma) {
        return segun(sIdioma, "RECHAZAR", "REJECT", "REFUSER", "RECUSAR", "拒绝", "断る");
    }
}
