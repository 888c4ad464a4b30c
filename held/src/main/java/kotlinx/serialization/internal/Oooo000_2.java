package kotlinx.serialization.internal;

@kotlin.Metadata(
   bv = {},
   k = 1,
   d1 = {"\0\u0012\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u0002\u0018\0*\u0004\b\0\u0010\u00012\u00020\u0002B\u0017\u0012\u000e\u0010\u0006\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u0003\u00a2\u0006\u0004\b\u0007\u0010\bR\u001c\u0010\u0006\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u00038\u0006X\u0087\u0004\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0005\u00a8\u0006\t"},
   d2 = {"Lkotlinx/serialization/internal/Oooo000;", "T", "", "Lkotlinx/serialization/OooOO0O;", "OooO00o", "Lkotlinx/serialization/OooOO0O;", "serializer", "<init>", "(Lkotlinx/serialization/OooOO0O;)V", "kotlinx-serialization-core"},
   mv = {1, 7, 1}
)
public final class Oooo000_2<T> {
   @fieldmarkers.PublicField
   @nullness.MaybeNull
   public final kotlinx.serialization.OooOO0O_2<T> OooO00o;

   public Oooo000_2(@nullness.MaybeNull kotlinx.serialization.OooOO0O_2<T> serializer) {
      this.OooO00o = serializer;
   }
}
