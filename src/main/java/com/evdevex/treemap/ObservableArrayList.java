package com.evdevex.treemap;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList that notifies its listeners when its contents change.
 * @param <E>
 */
public class ObservableArrayList<E> extends ArrayList<E> {

  /**
   * Created on first registration. It sits alongside the single collectionChangedListener, which
   * is notified separately.
   */
  private ArrayList<OnCollectionChangedListener> onCollectionChangedListener;

/**
* Sets collection changed listener.
* @param collectionChangedListener
*/
public void setOnCollectionChangedListener(
    OnCollectionChangedListener collectionChangedListener) {
  // Adds rather than replaces. A listener already present, compared by equals, is not added twice.
  if(onCollectionChangedListener==null)
      onCollectionChangedListener = new ArrayList<>();
  if(!onCollectionChangedListener.contains(collectionChangedListener))
  onCollectionChangedListener.add(collectionChangedListener);
}

@Override
public void add(int location, E object) {
  super.add(location, object);
  // The element is stored first. Then the single listener is notified, then the per-operation
  // listeners.
  CollectionChanged(object);
  if(onCollectionChangedListener!=null)
  for (OnCollectionChangedListener onCollectionChanged:onCollectionChangedListener){
      onCollectionChanged.onAddIndex(location, object);
  }
}

  @Override
  public E set(int index, E object) {
    // set notifies only the per-operation listeners, not CollectionChanged.
    E item = super.set(index,object);
      if(onCollectionChangedListener!=null)
        for (OnCollectionChangedListener onCollectionChanged:onCollectionChangedListener){
          onCollectionChanged.onSetObject(index, object);
        }
    return item;
  }

@Override
public boolean add(E object) {
  super.add(object);
  CollectionChanged(object);
  if(onCollectionChangedListener!=null)
  for (OnCollectionChangedListener onCollectionChanged:onCollectionChangedListener){
    onCollectionChanged.onAddObject(object);
  }
  return true;
}

  @Override
  public boolean addAll(Collection<? extends E> collection){
    // Listeners receive onAddAll(-1) without the items, even for an empty collection.
    // CollectionChanged is not called. The indexed addAll is not overridden here.
    boolean changed = super.addAll( collection);
    if(onCollectionChangedListener!=null)
      for (OnCollectionChangedListener onCollectionChanged:onCollectionChangedListener){
        onCollectionChanged.onAddAll(-1);
      }
    return changed;
  }

@Override
public void clear() {
  super.clear();
  // The list itself is passed as the sender.
  CollectionChanged(this);
  if(onCollectionChangedListener!=null)
  for (OnCollectionChangedListener onCollectionChanged:onCollectionChangedListener){
    onCollectionChanged.onClearList();
  }
}

@Override
public E remove(int location) {
    // Only the per-operation listeners are notified here, not CollectionChanged.
    E removedItem = super.remove(location);
  if(onCollectionChangedListener!=null)
  for (OnCollectionChangedListener onCollectionChanged:onCollectionChangedListener){
    onCollectionChanged.onRemoveIndex(location, removedItem);
  }
  return removedItem;
}

@Override
public boolean remove(Object object) {
  // Both listener kinds are notified even when nothing was removed and b is false.
  boolean b = super.remove(object);
    CollectionChanged(object);
  if(onCollectionChangedListener!=null)
  for (OnCollectionChangedListener onCollectionChanged:onCollectionChangedListener){
    onCollectionChanged.onRemoveObject(object);
  }
  return b;
}

  /**
   * The listener notified through CollectionChanged.
   */
  CollectionChangedListener collectionChangedListener;

  /**
   * Sets the collectionChangedListener.
   * @param val
   */
  public void setCollectionChangedListener(CollectionChangedListener val) {
    // Replaces any previous listener. Null stops notifications.
    collectionChangedListener = val;
  }

  /**
   * Notifies the collectionChangedListener, if one is set.
   * @param sender
   */
  void CollectionChanged(Object sender) {
    // Does nothing when no listener is set.
    if (collectionChangedListener != null) {
      collectionChangedListener.CollectionChanged(sender);
    }
  }

  /**
   * The interface CollectionChangedListener.
   */
  public interface CollectionChangedListener {

    /**
     * Called when the collection changes.
     * @param sender
     */
    void CollectionChanged(Object sender);
  }

    /**
     * The interface OnCollectionChangedListener.
     */
    public interface OnCollectionChangedListener {

        /***
         * Triggered when add an object to ObservableArrayList collection.
         * @param location get the location where the object is added.
         * @param object get the object.
         */
        void onAddIndex(int location, Object object);

        /***
         * Triggered when collection is cleared.
         */
        void onClearList();

        /***
         * Triggered when remove an object from ObservableArrayList collection.
         * @param location get the location where the object is removed.
         * @param removedItem get the removed object.
         */
        void onRemoveIndex(int location, Object removedItem);

        /***
         * Triggered when remove an object from ObservableArrayList collection.
         * @param object get the removed object.
         */
        void onRemoveObject(Object object);

        /***
         * Triggered when add an object to ObservableArrayList collection.
         * @param object get the object.
         */
        void onAddObject(Object object);
        /***
         * Triggered when add collection objects.
         */
        void onAddAll(int index);

        /**
         * Triggered when set an object to ObservableArrayList collection.
         * @param index get the location where the object is set.
         * @param object get the object.
         */
        void onSetObject(int index,Object object);
    }
}
