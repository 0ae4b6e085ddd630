/*
 * Exposes an androidx Fragment through the FragmentWrapper binder stub, in the same shape as the
 * framework wrapper. Each override forwards straight to the wrapped support fragment. Views, the
 * activity and resources are passed as ObjectWrapper values. Parent and target fragments are
 * wrapped again by wrap, which turns a missing fragment into null.
 */
package dynamic.fragment;

@api.PublicApi
public final class SupportFragmentWrapper extends FragmentWrapper.Stub {
    
    /**
     * The single support fragment every call forwards to; it is set once in the constructor.
     */
    public final androidx.fragment.app.Fragment fragment;
    
    public SupportFragmentWrapper(androidx.fragment.app.Fragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @annotation.Nullable2
    @api.PublicApi()
    public static SupportFragmentWrapper wrap(@annotation.Nullable2() androidx.fragment.app.Fragment fragment) {
        // Null in, null out. getParentFragment and getTargetFragment depend on this to report that
        // no such fragment exists.
        if (fragment == null) {
            return null;
        }
        
        return new SupportFragmentWrapper(fragment);
    }
    
    @Override
    public final void startActivityForResult(@annotation.NonNull() android.content.Intent intent, int i) {
        // The request code is handed to the support fragment unchanged.
        fragment.startActivityForResult(intent, i);
        
    }
    
    @Override
    public final void startActivity(@annotation.NonNull() android.content.Intent intent) {
        fragment.startActivity(intent);
        
    }
    
    @Override
    public final void unregisterContextMenu(@annotation.NonNull() ObjectWrapper objectWrapper) {
        // Unwrapped and cast to View; a non-null object of any other type throws
        // ClassCastException at this cast.
        android.view.View view = (android.view.View) ObjectWrapperUtil.unwrap(objectWrapper);
        util.ButtonColorUtil.checkNotNull(view);
        fragment.unregisterForContextMenu(view);
        
    }
    
    @Override
    public final void registerContextMenu(@annotation.NonNull() ObjectWrapper objectWrapper) {
        // Same unwrapping as unregisterContextMenu before registering the view.
        android.view.View view = (android.view.View) ObjectWrapperUtil.unwrap(objectWrapper);
        util.ButtonColorUtil.checkNotNull(view);
        fragment.registerForContextMenu(view);
        
    }
    
    @Override
    public final void setMenuVisibility(boolean z) {
        fragment.setMenuVisibility(z);
        
    }
    
    @Override
    public final void setHasOptionsMenu(boolean z) {
        fragment.setHasOptionsMenu(z);
        
    }
    
    @Override
    public final void setRetainInstance(boolean z) {
        fragment.setRetainInstance(z);
        
    }
    
    @Override
    public final void setUserVisibleHint(boolean z) {
        fragment.setUserVisibleHint(z);
        
    }
    
    @Override
    public final int getId() {
        return fragment.getId();
        
    }
    
    @Override
    public final boolean getRetainInstance() {
        return fragment.getRetainInstance();
        
    }
    
    @Override
    public final boolean getUserVisibleHint() {
        return fragment.getUserVisibleHint();
        
    }
    
    @Override
    public final int getTargetRequestCode() {
        return fragment.getTargetRequestCode();
        
    }
    
    @Override
    public final boolean isAdded() {
        return fragment.isAdded();
        
    }
    
    @Override
    public final boolean isDetached() {
        return fragment.isDetached();
        
    }
    
    @Override
    public final boolean isHidden() {
        return fragment.isHidden();
        
    }
    
    @Override
    public final boolean isInLayout() {
        return fragment.isInLayout();
        
    }
    
    @Override
    public final boolean isRemoving() {
        return fragment.isRemoving();
        
    }
    
    @Override
    public final boolean isResumed() {
        return fragment.isResumed();
        
    }
    
    @Override
    public final boolean isVisible() {
        return fragment.isVisible();
        
    }
    
    @Override
    @annotation.Nullable2()
    public final android.os.Bundle getArguments() {
        return fragment.getArguments();
        
    }
    
    @Override
    @annotation.NonNull()
    public final ObjectWrapper getActivity() {
        // The activity is wrapped as an ObjectWrapper to fit the interface's return type; a
        // detached fragment's null activity is wrapped as is.
        return ObjectWrapperUtil.wrap(fragment.getActivity());
        
    }
    
    @Override
    @annotation.NonNull()
    public final ObjectWrapper getResources() {
        return ObjectWrapperUtil.wrap(fragment.getResources());
        
    }
    
    @Override
    @annotation.NonNull()
    public final ObjectWrapper getView() {
        // Null when the fragment has no view; the value is wrapped without a check.
        return ObjectWrapperUtil.wrap(fragment.getView());
        
    }
    
    @Override
    @annotation.Nullable2()
    public final String getTag() {
        return fragment.getTag();
        
    }
    
    @Override
    @annotation.Nullable2()
    public final FragmentWrapper getParentFragment() {
        // Goes through wrap, so a fragment with no parent yields null.
        return wrap(fragment.getParentFragment());
        
    }
    
    @Override
    @annotation.Nullable2()
    public final FragmentWrapper getTargetFragment() {
        // Same null handling as getParentFragment, applied to the target fragment.
        return wrap(fragment.getTargetFragment());
        
    }
}
