/*
 * Supplies autocomplete suggestions through a synthetic cursor. When a filter runs,
 * runQueryOnBackgroundThread builds a SuggestionCursor. That cursor queries
 * WordDatabase.searchPrefix, gathers the matching words sorted and without duplicates, joins the
 * translations of repeated words, closes the hits and the database, and copies the words into the
 * public matches list. SimpleCursorAdapter binds the rows to item views, and getView adds the
 * word's first letter to a circle badge. getSuggestion reads matches by list position, which works
 * because matches and the cursor rows come from the same words list.
 */
package midea.woop.hindieng.dictionary.suggest;

import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

import midea.woop.hindieng.dictionary.R;
import midea.woop.hindieng.dictionary.database.SearchResult;
import midea.woop.hindieng.dictionary.database.WordDatabase;
import midea.woop.hindieng.dictionary.ui.CircleTextView;

class SuggestionAdapter extends SimpleCursorAdapter {
	/**
	 * CursorAdapter needs an "_id" column, which getLong serves as the row position.
	 */
	private static final String[] COLUMNS = new String[] { "_id", "ENGLISH","HINDI"};
	private static final int[] VIEW_IDS = new int[] { R.id.item_spellig };
	private static final String[] FROM_COLUMNS = new String[] {
			"ENGLISH", "HINDI"};
	/**
	 * Public so the controller can clear it directly. It is replaced wholesale each time a
	 * SuggestionCursor is built.
	 */
	public ArrayList<String> matches = new ArrayList<String>();
	private Context context;
	WordDatabase database;

	public SuggestionAdapter(Context context) {
		super(context, R.layout.list_item_autocompletebox, null, FROM_COLUMNS,
				VIEW_IDS, 0);
		this.context = context;
		database = new WordDatabase(this.context);
	}

	public void clearMatches() {
		matches.clear();
        refresh();
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
		return (new SuggestionCursor(constraint));
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		super.bindView(view, context, cursor);
	}

	class SuggestionCursor extends AbstractCursor {
		ArrayList<String> words = new ArrayList<String>();
		HashMap<String, String> translations = new HashMap<String, String>();

		public SuggestionCursor(CharSequence constraint) {
			// The TreeSet sorts the words in natural order and drops repeated words from multiple
			// rows.
			Set<String> tempOrderedSet = new TreeSet<String>();
			Cursor hits = null;
			SearchResult result = null;
			// With no database, hits stays null, and only a cursor that exists is closed below.
			if (database != null) {
				result = database.searchPrefix(constraint);
				hits = result.getCursor();
			}

				// With no rows, tempOrderedSet is empty, so words stays empty, the prefix loop
				// removes nothing, and matches ends up cleared.
				if (hits == null || !hits.moveToFirst()) {
				words.addAll(tempOrderedSet);
				if (hits != null)
					hits.close();
				database.close();

				if (!TextUtils.isEmpty(constraint)) {
					String lowercaseText = constraint.toString().toLowerCase(
							Locale.ROOT);
					for (Iterator<String> it = words.iterator(); it
							.hasNext();) {
						if (!it.next().toLowerCase(Locale.ROOT)
								.startsWith(lowercaseText)) {
							it.remove();
							refresh();
						}
					}
				}

				matches.clear();
				matches.addAll(words);
				return;
			}

			do {
				// For an English search, column 0 is the suggested word and column 1 its
				// translation; otherwise the roles swap. For example, English rows ("a","x") and
				// ("a","y") give one word "a" with translation "x, y".
				if (result.getLanguage().equals(
						SearchResult.SearchLanguage.ENGLISH)) {
					tempOrderedSet.add(hits.getString(0));
					if (translations.containsKey(hits.getString(0))) {
						translations.put(
								hits.getString(0),
								translations.get(hits.getString(0)) + ", "
										+ hits.getString(1));
					} else {
						translations.put(hits.getString(0),
								hits.getString(1));
					}
				} else {
					tempOrderedSet.add(hits.getString(1));
					if (translations.containsKey(hits.getString(1))) {
						translations.put(
								hits.getString(1),
								translations.get(hits.getString(1)) + ", "
										+ hits.getString(0));
					} else {
						translations.put(hits.getString(1),
								hits.getString(0));
					}
				}
			} while (hits.moveToNext());

			words.addAll(tempOrderedSet);
			hits.close();
				database.close();

			// For an empty, non-null constraint, lowercaseText is "" and every word starts with
			// it, so no word is removed.
			if (TextUtils.isEmpty(constraint)) {
			String lowercaseText = constraint.toString().toLowerCase(
					Locale.ROOT);
			for (Iterator<String> it = words.iterator(); it.hasNext();) {
				if (!it.next().toLowerCase(Locale.ROOT)
						.startsWith(lowercaseText)) {
					it.remove();
					refresh();
				}
			}
			}

			matches.clear();
			matches.addAll(words);
	    }

		@Override
		public int getCount() {
			return (words.size());
		}

		@Override
		public String[] getColumnNames() {
			return (COLUMNS);
		}

		@Override
		public String getString(int column) {
			// mPos is the cursor's current row, so column 1 gives that row's word and column 2 its
			// joined translations. Other string columns throw.
			String word = words.get(mPos);

			if (column == 1) {
				return (word);
			} else if (column == 2) {
				return (translations.get(word));
			}

			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public short getShort(int column) {
			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public int getInt(int column) {
			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public long getLong(int column) {
			if (column == 0) {
				return (mPos);
			}

			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public float getFloat(int column) {
			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public double getDouble(int column) {
			throw new UnsupportedOperationException("unimplemented");
		}

		@Override
		public boolean isNull(int column) {
			// No cell reports null, even a missing translation.
			return (false);
		}
	}

	public String getSuggestion(int index) {
		// Returns "" when there are no matches; an index past the end of a non-empty list throws.
		if (matches.isEmpty()) {
			return "";
		}
		return matches.get(index);
	}

	/**
	 * Notifies observers twice: first that the data changed, then that it is no longer valid.
	 */
	public void refresh() {
		notifyDataSetChanged();
		notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rootView = super.getView(position, convertView, parent);

		if (rootView != null) {
			CircleTextView textView = rootView.findViewById(R.id.circleView);
			// The badge shows the word's first character in upper case, for example "apple" gives
			// "A".
			textView.setText(matches.get(position).substring(0, 1).toUpperCase());
		}
		return rootView;
	}
}
