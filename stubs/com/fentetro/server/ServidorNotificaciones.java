// Stand-in for the game's own notification server, which is not part of this repository.
// It keeps what it is sent in memory and answers from it; it sends no real notifications.
// Run on its own: java com.fentetro.server.ServidorNotificaciones [port]   (default 8080)
package com.fentetro.server;

import com.fentetro.app.RestAPI.ConstantesRestApi;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ServidorNotificaciones {

    private final HttpServer server;
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final List<String[]> notificaciones = new ArrayList<>();
    private int siguienteId = 1;

    private ServidorNotificaciones(HttpServer server) {
        this.server = server;
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free port (see getPuerto). */
    public static ServidorNotificaciones iniciar(int port) throws IOException {
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ServidorNotificaciones servidor = new ServidorNotificaciones(http);
        http.createContext("/" + ConstantesRestApi.KEY_REGISTRAR_TOKEN, servidor::registrar);
        http.createContext("/" + ConstantesRestApi.KEY_ENVIAR_NOTIFICACION, servidor::notificar);
        http.start();
        return servidor;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ServidorNotificaciones servidor = iniciar(port);
        System.out.println("ServidorNotificaciones listening on http://"
                + InetAddress.getLoopbackAddress().getHostAddress() + ":" + servidor.getPuerto() + "/");
    }

    public int getPuerto() {
        return server.getAddress().getPort();
    }

    public void detener() {
        server.stop(0);
    }

    /** Registered tokens by the id given to each, in registration order. */
    public synchronized Map<String, String> getTokens() {
        return new LinkedHashMap<>(tokens);
    }

    /** Notices received, each as {id of the user to notify, nombre of the challenger}. */
    public synchronized List<String[]> getNotificaciones() {
        List<String[]> copia = new ArrayList<>();
        for (String[] n : notificaciones) {
            copia.add(n.clone());
        }
        return copia;
    }

    private void registrar(HttpExchange exchange) throws IOException {
        Map<String, String> campos = leerFormulario(exchange, ConstantesRestApi.KEY_REGISTRAR_TOKEN);
        if (campos == null || !campos.containsKey("token")) {
            responder(exchange, 400, null);
            return;
        }
        JsonObject respuesta = new JsonObject();
        synchronized (this) {
            String id = String.valueOf(siguienteId++);
            tokens.put(id, campos.get("token"));
            respuesta.addProperty("id", id);
            respuesta.addProperty("token", campos.get("token"));
        }
        responder(exchange, 200, respuesta);
    }

    private void notificar(HttpExchange exchange) throws IOException {
        Map<String, String> campos = leerFormulario(exchange, ConstantesRestApi.KEY_ENVIAR_NOTIFICACION);
        if (campos == null || !campos.containsKey("id") || !campos.containsKey("nombre")) {
            responder(exchange, 400, null);
            return;
        }
        String id = campos.get("id");
        String nombre = campos.get("nombre");
        JsonObject respuesta = new JsonObject();
        synchronized (this) {
            notificaciones.add(new String[] {id, nombre});
            respuesta.addProperty("id", id);
            respuesta.addProperty("token", tokens.getOrDefault(id, ""));
            respuesta.addProperty("nombre", nombre);
        }
        responder(exchange, 200, respuesta);
    }

    /** The form fields of a POST to exactly /path, or null when the request is anything else. */
    private static Map<String, String> leerFormulario(HttpExchange exchange, String path)
            throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())
                || !exchange.getRequestURI().getPath().equals("/" + path)) {
            return null;
        }
        String cuerpo = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> campos = new HashMap<>();
        for (String par : cuerpo.split("&")) {
            if (par.isEmpty()) {
                continue;
            }
            int igual = par.indexOf('=');
            String clave = igual < 0 ? par : par.substring(0, igual);
            String valor = igual < 0 ? "" : par.substring(igual + 1);
            campos.put(URLDecoder.decode(clave, StandardCharsets.UTF_8),
                    URLDecoder.decode(valor, StandardCharsets.UTF_8));
        }
        return campos;
    }

    private static void responder(HttpExchange exchange, int estado, JsonObject cuerpo)
            throws IOException {
        byte[] bytes = cuerpo == null ? new byte[0] : cuerpo.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(estado, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
