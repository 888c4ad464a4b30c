/*
 * Wraps a Class as a key that sorts by binary class name and hashes by that name's hashCode. It is
 * equal only to a key for the very same Class object. Two same-named classes from different
 * loaders therefore compare as 0, yet they are unequal.
 */
package types;

import java.io.Serializable;

public final class ClassKey implements Comparable<Object>, Serializable {
   private static final long serialVersionUID = 1L;
   public final Class<?> type;
   public final String name;
   public final int hash;

   /**
    * All fields stay empty: type and name are null and hash is 0.
    */
   public ClassKey() {
      this.type = null;
      this.name = null;
      this.hash = 0;
   }

   public ClassKey(Class<?> type) {
      this.type = type;
      this.name = type.getName();
      this.hash = this.name.hashCode();
   }

   public final int compareTo(Object o) {
      // An argument that is not a ClassKey fails the cast with ClassCastException.
      ClassKey key = (ClassKey)o;
      return this.name.compareTo(key.name);
   }

   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o == null) {
         return false;
      } else if (o.getClass() != ClassKey.class) {
         return false;
      } else {
         ClassKey key = (ClassKey)o;
         return key.type == this.type;
      }
   }

   public final int hashCode() {
      return this.hash;
   }

   public final String toString() {
      return this.name;
   }
}
