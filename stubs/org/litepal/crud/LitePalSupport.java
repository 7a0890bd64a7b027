// Replacement for LitePal's model base: save() inserts this object's row.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    public boolean save() {
        try {
            String table = LitePal.table(getClass());
            long id = LitePal.getDatabase().insert(table, null, LitePal.values(this));
            if (id > 0) LitePal.setId(this, id);
            return id > 0;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
