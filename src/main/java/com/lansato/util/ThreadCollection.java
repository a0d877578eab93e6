/*
 * Keeps threads in a Vector that serves as a slot table. gc nulls out dead threads instead of
 * removing them, and add refills the first null slot before appending. Every method that touches
 * the vector locks on it, so counting, name lookup and interruption each see a consistent view.
 * done runs gc and then interrupts the threads still alive.
 */
package com.lansato.util;

import java.util.Enumeration;
import java.util.Vector;

final  public class ThreadCollection {
  
  private Vector threads;
  
  public ThreadCollection() {
    super();
    // The vector starts with room for 128 and grows by 256 when full.
    threads = new Vector(128, 256);
  }
  /**
   * Counts only live threads, whereas count also includes dead threads that gc has not cleared
   * yet.
   */
  final public  int activeCount() {
    synchronized(threads) {
      int active = 0;
      Enumeration e = threads.elements();
      while(e.hasMoreElements()) {
        Thread t = (Thread) e.nextElement();
        // tolerate null threads
        if( t != null && t.isAlive() )
          ++active;
      }
      return active;
    }
  }
  final public  int add(Thread t) {
    if( t == null )
      new NullPointerException("thread == null");
    synchronized(threads) {
      boolean add = true;
      // check to see if we're filling in a void
      for(int i = 0; i < threads.size(); i++) {
        if(  threads.elementAt(i) == null ) {
          threads.setElementAt(t, i);
          add = false;
          break;
        }
      }
      // wasn't a hole
      if(add)
        threads.addElement(t);
    }
    // The count includes dead threads not yet cleared, so it can exceed activeCount.
    return count();
  }
  final public  int count() {
    synchronized(threads) {
      int count = 0;
      Enumeration e = threads.elements();
      while(e.hasMoreElements())
        if (e.nextElement() != null)
          ++count;
      return count;
    }
  }
  final public  void done() {
    gc();
    interrupt();
  }
  final public  void gc() {
    synchronized(threads) {
      for(int i = 0; i < threads.size(); i++) {
        Thread t = (Thread) threads.elementAt(i);
        if( t != null && !t.isAlive() )
          threads.setElementAt(null, i);
      }
    }
  } 
  /**
   * Returns the first match in slot order, or null if no thread has that name.
   */
  final public  Thread getThread(String name) {
    synchronized(threads) {
      if( name != null ) {
        Enumeration e = threads.elements();
      	while(e.hasMoreElements()) {
           Thread t = (Thread) e.nextElement();
           if(t != null)
             if(t.getName().equals(name))
               return t;
        }
           return null;
      }
      else return null;
    }
  }
  final public  void interrupt() {
    synchronized(threads) {
      Enumeration e = threads.elements();
      while(e.hasMoreElements()) {
         Thread t = (Thread) e.nextElement();
         if ( t != null && t.isAlive() )
           t.interrupt();
         	}
    }
  }
}
