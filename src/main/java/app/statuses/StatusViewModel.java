package app.statuses;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.v0;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x0_2;

public final class StatusViewModel extends x0_2 {
    
    public final b0_2 result;
    public final d0_2 source = new d0_2();
    
    /**
     * result mirrors every section number posted to source, passed through IntegerMapper.
     */
    public StatusViewModel() {
        final IntegerMapper mapFunction = new IntegerMapper();
        final b0_2 mapped = new b0_2();
        // Forward every value of source into the mapped result
        final w0_2 observer = new w0_2(new v0(mapped, 0, mapFunction));
        final a0_2 source1 = new a0_2(this.source, observer);
        final a0_2 existing = (a0_2) mapped.l.e(this.source, source1);
        // Registering the same source a second time with a different observer is rejected. The
        // same observer is accepted.
        if (existing != null && existing.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        if (existing == null && mapped.c > 0) {
            this.source.e(source1);
        }
        this.result = mapped;
    }
}
