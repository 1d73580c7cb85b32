package com.fentetro.app.RestAPI;

/**
 * Where the game's notification server is and which paths it serves. The root URL points at this
 * machine unless the system property {@value #PROPIEDAD_ROOT_URL} names another one.
 */
public final class ConstantesRestApi {

    /**
     * Read by getRootUrl on every call, never cached.
     */
    public static final String PROPIEDAD_ROOT_URL = "fentetro.rest.url";
    public static final String ROOT_URL_POR_DEFECTO = "http://localhost:8080/";

    /** Form POST with field "token"; answers {"id", "token"}. */
    public static final String KEY_REGISTRAR_TOKEN = "registrar-usuario";
    /** Form POST with fields "id" and "nombre"; answers {"id", "token", "nombre"}. */
    public static final String KEY_ENVIAR_NOTIFICACION = "notificar-desafio";

    private ConstantesRestApi() {
    }

    /** Read on every call, so a changed property applies to the next connection built. */
    public static String getRootUrl() {
        String url = System.getProperty(PROPIEDAD_ROOT_URL, ROOT_URL_POR_DEFECTO);
        return url.endsWith("/") ? url : url + "/";
    }
}
