package androidx.databinding;

/**
 * The app's binding component. The data-binding compiler would generate it with a getter per
 * binding adapter instance; this app's adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
