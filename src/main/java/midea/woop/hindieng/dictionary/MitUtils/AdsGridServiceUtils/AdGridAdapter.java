/*
 * Binds a list of promoted apps to grid cells, each showing a remote icon and a name. getView
 * inflates the given layout once per recycled cell and caches its two child views in a ViewHolder
 * tag, then fills them from the AdItem at that position. Icons come through the image loader of
 * AppController, so all grids share one bitmap cache and one request queue.
 */
package midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import midea.woop.hindieng.dictionary.R;

/*
This class is responsible for setting up ads view inside grids .
 */
public class AdGridAdapter extends ArrayAdapter<AdItem> {
    Context context;

    /**
     * Holds the same list object the caller passed in, so later additions to it appear once the
     * adapter is told the data changed.
     */
    ArrayList<AdItem> items = new ArrayList<>();
    private int layoutResId;

    public AdGridAdapter(Context context, int layoutResourceId, ArrayList<AdItem> adItems) {
        super(context, layoutResourceId, adItems);
        layoutResId = layoutResourceId;
        this.context = context;
        this.items = adItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The context must be an Activity, since the cast throws a ClassCastException for any
            // other Context such as the application.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResId, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.icon = convertView.findViewById(R.id.appicon);
            viewHolder.name = convertView.findViewById(R.id.txt_grid_appname);

            // A TextView only runs a marquee while selected, so this lets long names scroll if the
            // layout asks for marquee ellipsizing.
            viewHolder.name.setSelected(true);
            convertView.setTag(viewHolder);
        } else {
            // Recycled cells already carry their ViewHolder, so findViewById runs only when a cell
            // is first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AdItem adItem = items.get(position);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        // Setting a new URL on a recycled cell replaces the image it showed for its earlier
        // position.
        viewHolder.icon.setImageUrl(adItem.getIcon(), imageLoader);

        viewHolder.name.setText(adItem.getName());

        return convertView;
    }

    private class ViewHolder {
        NetworkImageView icon;
        TextView name;
    }
}
