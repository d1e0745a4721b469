/*
 * Shows one word's meaning in a fragment and lets the user save or share it. onCreateView seeds
 * isFavorite from the "flag" extra and calls loadWord, which reads the "word" extra from the
 * activity's intent and starts MeaningTask. The task looks up the translation in the background
 * and records it in history when found. On the UI thread it adds a meaning card, writes the
 * meaning back into the intent, and then sets the favourite icon from the saved words. It also
 * wires the favourite toggle and the share button. The fields word, meaning and isFavorite are
 * shared by the fragment, the task and the click listeners.
 */
package midea.woop.hindieng.dictionary.search;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Objects;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.SavedWordsDatabase;
import midea.woop.hindieng.dictionary.database.WordDatabase;
import midea.woop.hindieng.dictionary.database.WordEntry;

public class WordDetailFragment extends Fragment {

	private Activity activity;
	View progressView;
	LinearLayout rootLayout;
	ImageView favoriteIcon;
	// starts with the "flag" extra, then tracks whether the word is saved
	int isFavorite;
	SharedPreferences prefs;
	String meaning = "";
	String word= "";
	private ArrayList<WordEntry> meanings;


	public void loadWord() {
		activity = getActivity();
		if(activity != null) {
			/*
			 * Get the word from the intent, if the start intent includes the word
			 */
			Intent intent = activity.getIntent();
			if (intent != null) {
				word = intent.getStringExtra("word");
			}

			new MeaningTask().execute();


		} else {
			// retries until the fragment has an activity
			loadWord();

		}
	}

	public void shareMeaning(String shareWord,String shareMeaning) {




		// The shared text is the word, a newline, then its meaning, so the word becomes the first
		// line.
		String text = shareWord+"\n"+shareMeaning;
		Intent shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		// Wrapping the intent in a chooser lets the user pick the receiving app each time.
		startActivity(Intent.createChooser(shareIntent, "Share Via"));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_en_hi, null);
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		rootLayout =  view.findViewById(R.id.ll_Root);
		progressView = rootLayout.findViewById(R.id.progress);
		Bundle extras = getActivity().getIntent().getExtras();

		// Bundle.getInt yields 0 when "flag" is absent, so the word then starts as not favourite.
		isFavorite =extras.getInt("flag");

		loadWord();
		return view;
	}

	public class MeaningTask extends AsyncTask {

		TextView wordView;
		TextView meaningView;
		MeaningTask(){

		}

		@Override
		protected Object doInBackground(Object[] params) {
		 // A null translation means the word was not found, and later steps test for that.
		 meaning=new WordDatabase(activity).findTranslation(word);
		 meanings=new WordDatabase(activity).searchExamples(word);

		 // Only words with a found translation are added to history.
		 if(meaning!=null){
			 new SavedWordsDatabase(activity).addToHistory(new WordEntry(word,meaning));
		 }

	   return null;   
		}

		@Override
		protected void onPostExecute(Object result) {
			if (progressView != null) {
				progressView.setVisibility(View.GONE);
			}

			if (rootLayout != null) {

				LayoutInflater inflater = activity.getLayoutInflater();
				View item = inflater.inflate(R.layout.item_search_hi_en_en_hi,null);
				// wordView and meaningView are assigned only on this branch, so with no meaning
				// they stay null and no card is added.
				if(meaning!=null) {
		    	wordView = item.findViewById(R.id.item_spellig);
			 	 	meaningView = item.findViewById(R.id.item_meaning);

					TextView typeOfMeanings = item.
							findViewById(R.id.typeofmeaning);
					typeOfMeanings.setText("MEANING");
					wordView.setText(word);
					meaningView.setText(meaning);


					rootLayout.addView(item);

				}

				Intent intent = activity.getIntent();
				if (intent != null) {
					// The meaning, which may be null, is put back on the intent as "meaning" for
					// whatever reads that intent later.
					intent.putExtra("meaning",meaning);
				}

				String shareMeaning = meaning;

				// The icon is taken from the inflated item even when that item was not added to
				// the layout.
				favoriteIcon = item.findViewById(R.id.img_favorite);
				final ArrayList<WordEntry> history = new SavedWordsDatabase(activity).getSaved();


				// marks the word as favourite if it is among the saved words
				int x = 0;
				while (true) {

					try {
						// With an empty saved list the loop exits at once and isFavorite keeps its
						// "flag" value. Otherwise each mismatch sets 0 until a match sets 1; for
						// saved words "a","b" and word "b", x=0 sets 0 and x=1 sets 1.
						if (x >= history.size()) {
							break;
						}
						if (Objects.equals(wordView.getText().toString(), history.get(x).getWord())){
							isFavorite = 1;
							break;

						}else
							isFavorite = 0;
					}catch (NullPointerException e) {
						e.printStackTrace();
						break;
					}
					x++;

				}
								if (isFavorite == 1)
					favoriteIcon.setImageResource(R.drawable.ic_last_page_favourite_press);
				else
					favoriteIcon.setImageResource(R.drawable.ic_last_page_favourite);

				favoriteIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						activity=getActivity();
						activity.getIntent();
						// The toggle flips the icon and isFavorite at once. The database is
						// changed only when the meaning text is non-empty: the word is deleted if
						// it was a favourite, or saved with its displayed meaning if not.
						if (isFavorite == 1) {
						favoriteIcon.setImageResource(R.drawable.ic_last_page_favourite);
						String word = wordView.getText().toString();
                        if(meaningView.getText().toString().length() != 0) {
							new SavedWordsDatabase(getActivity()).deleteSavedWord(word);
						}
							isFavorite = 0;
					}  else {
							favoriteIcon.setImageResource(R.drawable.ic_last_page_favourite_press);
						String word = wordView.getText().toString();
						String meaningText = meaningView.getText().toString();
							if(meaningText.length() != 0) {
							new SavedWordsDatabase(getActivity()).saveWord(new WordEntry(word,meaningText));
						}
						isFavorite = 1;
					}


					}
				});


				// The listener gets the meaning as it stands now, but it reads word only at click
				// time.
				item.findViewById(R.id.shareIm).setOnClickListener(new ShareClickListener(shareMeaning));


			}
		}

		/**
		 * Holds the meaning snapshot taken when the card was built and passes it with the current
		 * word to shareMeaning.
		 */
		class ShareClickListener implements View.OnClickListener {

			final String shareMeaning;
			ShareClickListener(String shareMeaning) {
				  this.shareMeaning = shareMeaning;
			}

			@Override
			public void onClick(View v) {
				shareMeaning(word,shareMeaning);
			}
		}
	}
}
