/*
 * Lists every dictionary sense of the word passed in the activity's intent. onCreateView finds the
 * root layout and progress view, then loadWord reads the "word" extra and starts LoadWordTask. In
 * the background, searchWords fills results. On the UI thread the task hides the progress view and
 * appends one card per WordDetail, in result order.
 */
package midea.woop.hindieng.dictionary.search;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.WordDatabase;
import midea.woop.hindieng.dictionary.database.WordDetail;

public class WordSearchFragment extends Fragment
{
    private Activity activity;
    View progressView;
    LinearLayout rootLayout;
    /**
     * Overwritten by the "word" extra, which may set it to null if the intent lacks that key.
     */
    String word = "";
    String hint = "";
    private ArrayList<WordDetail> results;


    public void loadWord()
    {
        activity = getActivity();
        if (activity != null)
        {
            /*
             * Get the word from the intent, if the start intent includes the word
             */
            Intent intent = activity.getIntent();
            if (intent != null)
            {
                word = intent.getStringExtra("word");
            }

            new LoadWordTask().execute();
        }
        else
            // retries until the fragment has an activity
            loadWord();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_en_hi, null);
        rootLayout = view.findViewById(R.id.ll_Root);
        progressView = rootLayout.findViewById(R.id.progress);
        loadWord();
        return view;
    }

    class LoadWordTask extends AsyncTask {

        LoadWordTask() {

        }

        @Override
        protected Object doInBackground(Object[] params) {
        try {
            // A NullPointerException from the lookup is logged and leaves no results to show.
            results = new WordDatabase(activity).searchWords(word);
        } catch (NullPointerException e) {
            e.printStackTrace();
            results = new ArrayList<WordDetail>();
        }
            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }

            // activity was set by loadWord before the task started, so it is available here.
            LayoutInflater inflater = activity.getLayoutInflater();
             for (WordDetail atempEn : results) {
              View   item = inflater.inflate(R.layout.item_search_en_en, null);

                TextView meaning = item.findViewById(R.id.item_meaning);

                TextView spelling = item.findViewById(R.id.item_spellig);
                // The heading joins the word and the sense type with no space, for example "run"
                // and "verb" give "run(verb)".
                spelling.setText(word + "(" +atempEn.getType() + ")");

                meaning.setText(atempEn.getMeaning());

                String tempS =atempEn.getSynonyms();
                // replaceAll treats "," as a regex and puts a space after each comma, so "a,b"
                // becomes "a, b". An empty field stays empty and leaves that TextView with its
                // layout text. The same step repeats below for antonyms, examples and similar
                // words.
                tempS=tempS.replaceAll(",",", ");
                if (tempS.length() != 0) {
                    TextView synonyms = item.findViewById(R.id.item_synonyms);
                    synonyms.setText(tempS);
                }
                tempS =atempEn.getAntonyms();
                tempS=tempS.replaceAll(",",", ");
                if (tempS.length() != 0) {
                    TextView antonyms = item.findViewById(R.id.item_antonyms);
                    antonyms.setText(tempS);
                }

                tempS =atempEn.getExamples();
                tempS=tempS.replaceAll(",",", ");
                if (tempS.length() != 0) {

                    TextView example = item.findViewById(R.id.item_examples);
                    example.setText(tempS);
                }
                tempS =atempEn.getSimilar();
                tempS=tempS.replaceAll(",",", ");
                if (tempS.length() != 0) {
                    TextView similar = item.findViewById(R.id.item_similar);
                    similar.setText(tempS);
                }
                // Each card is appended below the progress view inside ll_Root.
                rootLayout.addView(item);

            }
        }
    }
}
