/*
 * Connects the search box to the suggestion list. setup must run first; it builds the adapter,
 * shows the list and attaches the text watcher and the item-click handler. On each text change a
 * fresh SuggestionAdapter replaces the list's adapter. Empty text clears the matches, and other
 * text starts a background filter. A tapped suggestion goes to the listener from setListener, and
 * nothing happens if none is set.
 */
package midea.woop.hindieng.dictionary.suggest;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import midea.woop.hindieng.dictionary.R;

public class SuggestionController {

	public interface OnSuggestionSelectedListener {
		public void onSuggestionSelected(String word);
	}

	private SuggestionAdapter adapter;
	private ListView suggestionList;
	private Activity activity;
	private OnSuggestionSelectedListener listener;
	ImageView micIcon;

	public void setup(Activity activity) {
		this.activity = activity;
		adapter = new SuggestionAdapter(activity);
		AutoCompleteTextView searchView = activity.findViewById(R.id.autoCompleteView);
		suggestionList = activity.findViewById(R.id.listViewSuggetion);
		micIcon = activity.findViewById(R.id.img_Mic);
		suggestionList.setVisibility(View.VISIBLE);
		suggestionList.setAdapter(adapter);
		searchView.addTextChangedListener(new SearchTextWatcher(activity));
		suggestionList.setOnItemClickListener(new SuggestionClickListener());

	}

	public void setListener(OnSuggestionSelectedListener listener) {
		this.listener = listener;
	}

	class SearchTextWatcher implements TextWatcher {
		final Activity activity;

		SearchTextWatcher(Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// A new adapter per keystroke means no matches or cursor are carried over from the
			// previous text.
			adapter = new SuggestionAdapter(activity);
			suggestionList.setAdapter(adapter);

		    if(s!=null)
			    {
				adapter .matches.clear();
				suggestionList.clearTextFilter();
				if (s.toString().length()==0){
					adapter.clearMatches();
				} else {
					// The filter runs runQueryOnBackgroundThread off the UI thread and swaps in
					// the resulting cursor later, so matches fills only after this call returns.
					adapter.getFilter().filter(s);
				}
				adapter.refresh();
			    suggestionList.invalidateViews();
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
		}

	}

	class SuggestionClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (listener != null) {
				// The adapter is read from the list rather than the field, so the one installed by
				// the latest keystroke is used.
				SuggestionAdapter adapter = (SuggestionAdapter) parent
						.getAdapter();
				listener.onSuggestionSelected(adapter.getSuggestion(position));
			}
		}
	}
}
