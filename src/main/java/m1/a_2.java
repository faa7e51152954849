package m1;

/**
 * The name that bindings and helpers from another version give to androidx's ViewBinding.
 */
public interface a_2 extends androidx.viewbinding.ViewBinding {
}
