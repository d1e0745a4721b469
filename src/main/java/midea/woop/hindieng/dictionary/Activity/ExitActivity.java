package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import midea.woop.hindieng.dictionary.R;

/**
 * Asks whether to leave the app: yes closes the main screen (through the "ACTION_CLOSE" broadcast
 * that it listens for) and this one; no returns to the app.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action string is the only link to the main screen; renaming it on either
                // side leaves that screen open.
                sendBroadcast(new Intent("ACTION_CLOSE"));
                finish();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent, so the app stays as it was.
                finish();
            }
        });
    }
}
