/*
 * Logs every listener callback in one string while the list is changed in each way it supports,
 * then compares the whole log, so both which callbacks fire and their order are checked. The final
 * list contents are checked before clear.
 */
package com.evdevex.treemap;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class ObservableArrayListTest {
    @Test
    public void changesNotifyTheListeners() {
        StringBuilder log = new StringBuilder();
        ObservableArrayList.OnCollectionChangedListener listener = new ObservableArrayList.OnCollectionChangedListener() {
            public void onAddIndex(int location, Object object) { log.append("addIndex ").append(location).append(object).append(';'); }
            public void onClearList() { log.append("clearList;"); }
            public void onRemoveIndex(int location, Object removed) { log.append("removeIndex ").append(location).append(removed).append(';'); }
            public void onRemoveObject(Object object) { log.append("removeObject ").append(object).append(';'); }
            public void onAddObject(Object object) { log.append("addObject ").append(object).append(';'); }
            public void onAddAll(int index) { log.append("addAll ").append(index).append(';'); }
            public void onSetObject(int index, Object object) { log.append("set ").append(index).append(object).append(';'); }
        };
        ObservableArrayList<String> list = new ObservableArrayList<String>();
        list.setOnCollectionChangedListener(listener);
        // Registering the same listener twice still gives one log entry per change.
        list.setOnCollectionChangedListener(listener);
        // The expected log shows that this listener fires before the specific callback, for add,
        // indexed add, remove by object and clear, but not for set, addAll or remove by index, and
        // that it receives the element, or the emptied list on clear.
        list.setCollectionChangedListener(sender -> log.append("changed ").append(sender).append(';'));
        list.add("a");
        list.add(0, "b");
        list.set(1, "c");
        list.addAll(Arrays.asList("d"));
        list.remove(0);
        list.remove("c");
        assertEquals(Arrays.asList("d"), list);
        list.clear();
        // addAll reports index -1 when it appends to the end.
        assertEquals("changed a;addObject a;changed b;addIndex 0b;set 1c;addAll -1;removeIndex 0b;"
                + "changed c;removeObject c;changed [];clearList;", log.toString());
    }
}
