// Replacement for LitePal's model base: save() inserts this object's row, or updates it once saved.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    protected transient long baseObjId;

    public boolean save() {
        try {
            String table = LitePal.table(getClass());
            if (baseObjId > 0) {
                return LitePal.getDatabase().update(table, LitePal.values(this), "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            long id = LitePal.getDatabase().insert(table, null, LitePal.values(this));
            if (id > 0) LitePal.setId(this, id);
            return id > 0;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
