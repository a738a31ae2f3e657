/*
 * Component passed into every binding the mapper builds, exposing an
 * AnchorInformationViewModel.Companion and a FinishViewModel.ImageBinder.
 */
package android.databinding;

import com.renritix.module.anchor.AnchorInformationViewModel;
import com.renritix.videochat.module.video.finish.FinishViewModel;

public interface DataBindingComponent {
    AnchorInformationViewModel.Companion a();
    FinishViewModel.ImageBinder b();
}
