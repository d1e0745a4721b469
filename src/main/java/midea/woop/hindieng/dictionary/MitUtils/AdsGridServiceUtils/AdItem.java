/*
 * Plain holder for one promoted app's display name, store package name and icon URL, filled
 * through setters while a server response is parsed.
 */
package midea.woop.hindieng.dictionary.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

/*
Data of one promoted app shown in the ads grid.
 */
public class AdItem {
    /**
     * Fields start as empty strings, so the getters return null only if a setter was given null.
     */
    String name = "";
    String packageName = "";
    String icon = "";
   public  static ArrayList<AdItem> items = new ArrayList<>();

    public AdItem() {
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
