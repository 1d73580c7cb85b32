package com.fentetro.app.RestAPI.model;

/** A user as the notification server sends it: JSON fields id, token and nombre. */
public class UsuarioResponse {

    /**
     * Gson fills these by field name, so renaming one stops that JSON key from being read.
     */
    private final String id;
    private final String token;
    private final String nombre;

    public UsuarioResponse(String id, String token, String nombre) {
        this.id = id;
        this.token = token;
        this.nombre = nombre;
    }

    public String getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }
}
