package com.fentetro.app.RestAPI;

import com.fentetro.app.RestAPI.model.UsuarioResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The calls the game makes to its notification server. */
public interface EndPoints {

    /** Registers this device's token; the server answers with the id it gave it. */
    @FormUrlEncoded
    @POST(ConstantesRestApi.KEY_REGISTRAR_TOKEN)
    Call<UsuarioResponse> registrarTokenID(@Field("token") String token);

    /** Asks the server to tell user {@code id} that {@code nombre} challenges them. */
    @FormUrlEncoded
    @POST(ConstantesRestApi.KEY_ENVIAR_NOTIFICACION)
    Call<UsuarioResponse> enviarNotificacion(@Field("id") String id, @Field("nombre") String nombre);
}
