/*
 * Holds the current section number in source and exposes it as result through an identity map, so
 * observers of result receive every section value set on source.
 */
package app.statuses;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

public final class StatusViewModel extends ViewModel {
    
    /**
     * Transformations.map subscribes to source only while result has an active observer.
     */
    public final LiveData result;
    public final MutableLiveData source = new MutableLiveData();
    
    public StatusViewModel() {
        final IntegerMapper mapFunction = new IntegerMapper();
        // Forward every value of source into the mapped result
        this.result = Transformations.map(this.source, mapFunction);
    }
}
