package androidx.databinding;

import android.view.View;

import com.belberia.smartpass.wallet.R;
import com.belberia.smartpass.wallet.databinding.FragmentProfileBindingImpl;

/**
 * Stands in for the mapper the data-binding compiler generates (DataBindingUtil creates it by
 * name). fragment_profile is the only data-binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_profile) {
            return new FragmentProfileBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
