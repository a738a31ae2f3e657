/*
 * Stand-in, for now, for the interface that the data binding compiler generates (android.databinding.DataBindingComponent).
 * The app's own copy, src/main/java/android/databinding/DataBindingComponent.java, has getters typed with the anchor
 * and video-finish view models, so it can join the build only with those packages; every binding class needs the
 * interface before that. No binding calls a getter. When the app's copy joins, this file goes.
 */
package android.databinding;

public interface DataBindingComponent {
}
