package com.fentetro.app;

/**
 * Plain data holder. The empty constructor is the form Firebase needs to map database records to
 * this class.
 */
public class Usuario
{
    String idUsuario;
    String idToken;
    int victorias;

    public Usuario()
    {
    }

    /**
     * num is the number of wins.
     */
    public Usuario(String id, String idT, int num)
    {
        this.idUsuario = id;
        this.idToken = idT;
        this.victorias = num;
    }

    public String getIdUsuario() {
        return this.idUsuario;
    }

    public void setIdUsuario(String id) {
        this.idUsuario = id;
    }

    public String getIdToken() {
        return this.idToken;
    }

    public void setIdToken(String idT) {
        this.idToken = idT;
    }
    public int getVictorias() {
        return this.victorias;
    }

    public void setVictorias(int num) {
        this.victorias = num;
    }
}
