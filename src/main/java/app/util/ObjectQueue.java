package app.util;

import java.util.Vector;

/**
 * A minimal queue implementation designed to store arbitrary objects
 * in strict insertion order.
 * <p>
 * Adding and removing elements is synchronized.
 */
public class ObjectQueue
{
   protected Vector items;

   private static String emptyMessage = "".intern();

   public ObjectQueue()
   {
      items = new Vector();
   }

   public int size()
   {
      return items.size();
   }

   public synchronized void add(Object item)
   {
      items.addElement(item);
   }

   /**
    * Returns the first element added to the queue
    * that has not yet been returned.
    *
    * @return the next element in the queue
    * @throws ProcessingException if the queue is empty
    */
   public synchronized Object removeFirst()
      throws ProcessingException
   {
      if (size() > 0)
      {
         Object first = items.elementAt(0);
         items.removeElementAt(0);
         return first;
      }
      else
      {
         throw new ProcessingException(emptyMessage);
      }
   }

   /**
    * Returns the first element registered in the
    * queue, without actually removing it.
    *
    * @return the next queue element
    * @throws ProcessingException if the queue is empty
    */
   public synchronized Object peekFirst()
      throws ProcessingException
   {
      if (size() > 0)
         return items.elementAt(0);
      else
         throw new ProcessingException(emptyMessage);
   }

}
