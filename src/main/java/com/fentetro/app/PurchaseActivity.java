/*
 * Sells one in-app product, "lg.premium", through IabHelper. Tapping the buy button creates a
 * helper and starts setup. When setup succeeds, the activity queries the inventory and, if the
 * product is not owned, launches the purchase flow. A successful purchase of that product is then
 * consumed. The helper is disposed in onDestroy.
 */
package com.fentetro.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fentetro.app.util.IabException;
import com.fentetro.app.util.IabHelper;
import com.fentetro.app.util.IabResult;
import com.fentetro.app.util.Inventory;
import com.fentetro.app.util.Purchase;

import java.util.ArrayList;

public class PurchaseActivity extends Activity implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener {
    private EditText txtResultadoCompra;
    private IabHelper billingHelper;
    
    /**
     * Holds a single product ID, and index 0 is used everywhere as that product.
     */
    ArrayList<String> misProductosID = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        misProductosID.add("lg.premium");

        txtResultadoCompra = findViewById(R.id.TxtResultadoCompra);
        
        Button btnCerrarCompra = findViewById(R.id.BtnCerrarCompra);
        btnCerrarCompra.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        Button btnRealizarCompra = findViewById(R.id.BtnRealizarCompra);
        btnRealizarCompra.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                startBuyProcess();
            }
        });
    }
    
    /**
     * billingHelper stays null until the first tap, which is why disposeBillingHelper checks for
     * null.
     */
    private void startBuyProcess() {
        String clave = "YOUR_BASE64_PUBLIC_KEY";
        billingHelper = new IabHelper(this, clave);
        billingHelper.startSetup(this);
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (result.isSuccess()) {
            try {
                // The query runs inside the setup callback, and an IabException is caught below
                // and shown as a toast.
                Inventory productInventory = billingHelper.queryInventory(true, misProductosID, null);

                boolean clienteYacompro = productInventory.hasPurchase(misProductosID.get(0));
                if (clienteYacompro) {
                    Toast.makeText(this, "You already have the product", Toast.LENGTH_LONG).show();
                }
                else
                {
                    compraElemento();
                }
            } catch (IabException e) {
                e.printStackTrace();
                Toast.makeText(this, "Error trying to start the purchase...", Toast.LENGTH_LONG).show();
            }
        }
        else {
            errorAlIniciar();

        }
    }

    protected void errorAlIniciar() {
        Toast.makeText(this, "Error trying to start the purchase.", Toast.LENGTH_LONG).show();
    }

    protected void compraElemento() {
        purchaseItem(misProductosID.get(0));
    }
    
    protected void purchaseItem(String productID) {
        try {
            // Request code 123 tags the purchase flow, and this activity is the listener that
            // receives the result.
            billingHelper.launchPurchaseFlow(this, productID, 123,
                    this);
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        // On failure compraFallida runs, which does nothing, so the user gets no message.
        if (result.isFailure()) {
            compraFallida();
        } else if (misProductosID.get(0).equals(info.getSku())) {
            compraCorrecta(result, info);
        }
    }

    protected void compraCorrecta(IabResult result, Purchase info) {
        try {
            // Passing a null listener means the outcome of consuming is not reported back here.
            billingHelper.consumeAsync(info, null);
        } catch (IabHelper.IabAsyncInProgressException e) {

            e.printStackTrace();
        }
    }

    protected void compraFallida() {
        // nothing
    }

    @Override
    protected void onDestroy() {
        disposeBillingHelper();
        super.onDestroy();
    }

    /**
     * Setting the field to null afterwards makes a repeated call skip the dispose step.
     */
    private void disposeBillingHelper() {
        if (billingHelper != null) {
            try {
                billingHelper.dispose();
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
        billingHelper = null;
    }
}
