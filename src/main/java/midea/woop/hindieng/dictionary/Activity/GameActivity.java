/*
 * Menu screen for the two word games. Each button starts its game's first screen on top of this
 * one, which is not finished, so leaving that game returns here. The back button closes the menu.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import midea.woop.hindieng.dictionary.HindiEnglishWordFound.intro.LevelActivity;
import midea.woop.hindieng.dictionary.R;

/**
 * Chooses between the two word games: word search (HomeActivity) and word found (LevelActivity).
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // Word search begins at HomeActivity, and word found at LevelActivity.
        findViewById(R.id.wordSearchButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameActivity.this, HomeActivity.class));
            }
        });
        findViewById(R.id.wordFoundButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameActivity.this, LevelActivity.class));
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
