package app.player;

import app.layout.LayoutDirection;
import app.offsets.ResolvedOffsets;
import java.util.List;

public interface PlayerListener {

   void onChecked(boolean z);

   void onComplete();

   void onDataLoaded(LoadedData data);

   void onError(int i);

   void onEvent();

   void onFrameChanged(Frame frame, int index);

   void onItemsChanged(List filePickerResponse);

   void onLayoutChanged(LayoutDirection layoutDirection, ResolvedOffsets resolvedOffsets);

   void onMessage(PlayerMessage message, int i);

   void onPageChanged(int currentPixels);

   void onPrepared(PreparedState state);

   void onProgress(int progress);

   void onScroll(int scrollY);

   void onStateChanged(int i, boolean z);

   void onSubscribe(Subscription subscription);

   void onToggle(boolean isChecked);

   void onVisibilityChanged(boolean z);

   void setLoadingState(int state, boolean loading);
}
