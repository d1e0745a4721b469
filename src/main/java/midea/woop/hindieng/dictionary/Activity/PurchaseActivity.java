/*
 * Runs a one-product in-app purchase screen through the anjlab BillingProcessor, whose callbacks
 * come back to this activity. onCreate builds and initializes the processor before binding the
 * views, and the purchase button stays disabled until onBillingInitialized reports billing is
 * ready. Purchase and restore outcomes are written to the shared PurchaseStore flag
 * "is_purchased", which the other screens read to decide whether to show banner ads. The status
 * text is refreshed after initialization, restore, purchase and on every resume.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import midea.woop.hindieng.dictionary.PurchaseStore;
import midea.woop.hindieng.dictionary.R;

public class PurchaseActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler, View.OnClickListener {

    private Button purchaseButton,restoreButton;
    private TextView resultText;
    private BillingProcessor billingProcessor;
    /**
     * Becomes true only in onBillingInitialized; a purchase click while it is false shows an error
     * toast instead of starting a purchase.
     */
    private boolean purchaseReady = false;

    private void initViews() {
        purchaseButton = findViewById(R.id.btnPurchase);
        restoreButton  = findViewById(R.id.btnPurchaseRestore);
        resultText = findViewById(R.id.tvResult);
        // Kept disabled here and enabled only by onBillingInitialized, so the product cannot be
        // bought before billing is connected.
        purchaseButton.setEnabled(false);
        purchaseButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);
    }

    /**
     * Asks the processor whether PURCHASE_ID is owned and only ever sets the thank-you text, so a
     * text shown once is not cleared by a later check.
     */
    private void updatePurchaseStatus() {
        if (billingProcessor.isPurchased(getString(R.string.PURCHASE_ID)))
            resultText.setText("THANK YOU!");
        PurchaseStore.getInstance().getBoolean("is_purchased");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        // Passing this activity as the handler routes every billing callback (initialized,
        // purchased, restored, error) to the methods below.
        billingProcessor = BillingProcessor.newBillingProcessor(PurchaseActivity.this, getString(R.string.Licence_Key), this);
        billingProcessor.initialize();
        initViews();
    }


    @Override
    public void onPurchaseHistoryRestored() {
        updatePurchaseStatus();
    }

    @Override
    public void onProductPurchased(String s, TransactionDetails transactionDetails) {

        Toast.makeText(this, "Thanks for your Purchased!", Toast.LENGTH_SHORT).show();
        // The flag is stored before the status refresh so other screens see the purchase even if
        // the text check does not report it yet.
        PurchaseStore.getInstance().putBoolean("is_purchased",true);
        updatePurchaseStatus();
    }

    @Override
    public void onBillingError(int i, Throwable throwable) {
        Toast.makeText(this, "Unable to process billing", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onBillingInitialized() {

        purchaseReady = true;
        purchaseButton.setEnabled(true);
        updatePurchaseStatus();
    }

    @Override
    public void onDestroy() {
        // The processor is released in onDestroy so its billing connection does not outlive the
        // activity.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        // Runs on every click, before the switch, but only the restore branch uses the result.
        boolean isRestored = billingProcessor.loadOwnedPurchasesFromGoogle();

        switch (view.getId()) {
            case R.id.btnPurchase:
                if (purchaseReady) {
                    billingProcessor.purchase(this, getString(R.string.PURCHASE_ID));
                } else {
                    Toast.makeText(this, "Unable to initiate purchase", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btnPurchaseRestore:
                // Restore overwrites the stored flag either way, so a failed restore also resets
                // "is_purchased" to false.
                if(isRestored)
                {
                    Toast.makeText(this, "Success fully Restore Payment", Toast.LENGTH_SHORT).show();
                    PurchaseStore.getInstance().putBoolean("is_purchased",true);
                }
                else
                {
                    Toast.makeText(this, "You are not anytime purchase", Toast.LENGTH_SHORT).show();
                    PurchaseStore.getInstance().putBoolean("is_purchased",false);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePurchaseStatus();
    }
}
