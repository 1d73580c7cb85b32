/*
 * Plain data holder for a user: an ID string, a token string and a win count. It has an empty
 * constructor and a getter and setter for each field.
 */
package com.fentetro.app;

public class Usuario
{
    String idUsuario;
    String idToken;
    /**
     * Starts at 0 when the empty constructor is used.
     */
    int victorias;

    public Usuario()
    {
    }

    public Usuario(String idUsuario, String idToken, int victorias)
    {
        this.idUsuario = idUsuario;
        this.idToken = idToken;
        this.victorias = victorias;
    }

    public String getIdUsuario() {
        return this.idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getIdToken() {
        return this.idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }
    public int getVictorias() {
        return this.victorias;
    }

    public void setVictorias(int victorias) {
        this.victorias = victorias;
    }
}
