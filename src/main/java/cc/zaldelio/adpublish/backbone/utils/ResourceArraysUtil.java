/*
 * Turns string-array resources whose entries read "key|label" into ResourceArrayItem lists and
 * spinner adapters, caching both by resource id. getArrayOfResource fills both caches on first
 * use, and getAdapterOfArray returns null for an id not yet loaded.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.content.Context;
import android.widget.ArrayAdapter;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.manager.usermodel.ResourceArrayItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResourceArraysUtil {
    public static HashMap<Integer, List<ResourceArrayItem>> maps1 = new HashMap<Integer, List<ResourceArrayItem>>();
    public static HashMap<Integer, ArrayAdapter<ResourceArrayItem>> maps2 = new HashMap<Integer, ArrayAdapter<ResourceArrayItem>>();

    public static List<ResourceArrayItem> getArrayOfResource(Context context, int res) {
        if (maps1.get(res) != null) {
            return maps1.get(res);
        }
        String[] strs = context.getResources().getStringArray(res);
        List<ResourceArrayItem> items = new ArrayList<ResourceArrayItem>();
        for (int i = 0; i < strs.length; i++) {
            // "1|One|x" gives ("1","One"); "a|" splits to one part and is skipped, like entries
            // with no "|".
            String[] pairs = strs[i].split("\\|");
            if (pairs.length > 1)
                items.add(new ResourceArrayItem(pairs[0], pairs[1]));
        }
        maps1.put(res, items);
        ArrayAdapter<ResourceArrayItem> adapter = new ArrayAdapter(context, R.layout.view_spinner_item, R.id.text, items);
        maps2.put(res, adapter);
        return items;
    }

    public static ArrayAdapter<ResourceArrayItem> getAdapterOfArray(int res) {
        return maps2.get(res);
    }

    /**
     * Empties only the list cache; the next getArrayOfResource re-parses and replaces the cached
     * adapter.
     */
    public static void clear() {
        maps1.clear();
    }

}
