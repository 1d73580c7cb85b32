/*
 * Activity that only shows the activity_mio_dialogo layout and adds no behaviour to its views.
 */
package com.fentetro.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MioDialogo extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mio_dialogo);


    }
}
