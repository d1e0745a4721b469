/*
 * Shows the intent's word as a heading and pages between two fragments for it. Page 0 is
 * WordDetailFragment and page 1 is WordSearchFragment, titled by the tab_hindi and tab_english
 * strings. Neither fragment is given arguments here.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.search.WordDetailFragment;
import midea.woop.hindieng.dictionary.search.WordSearchFragment;

/**
 * The word screen: two tabs for the intent's "word", its Hindi meaning (WordDetailFragment) and
 * its English entries (WordSearchFragment).
 */
public class SimpleTabsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_tabs);
        ((TextView) findViewById(R.id.txt_word)).setText(getIntent().getStringExtra("word"));
        findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = findViewById(R.id.pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; its neighbour is created but stays only started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // The pager calls getItem only for a page whose fragment the manager does not
                // already hold, so a fragment kept across rotation is reused rather than replaced.
                return position == 0 ? new WordDetailFragment() : new WordSearchFragment();
            }

            @Override
            public int getCount() {
                // Must match the two cases handled by getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.tab_hindi : R.string.tab_english);
            }
        });
    }
}
