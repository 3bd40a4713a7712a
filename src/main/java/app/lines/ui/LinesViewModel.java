/*
 * Exposes the repository's shared line list as LiveData and forwards deletions to it; constructing
 * it triggers a refresh, so each new view model reloads the list.
 */
package app.lines.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.lines.store.LinesRepository;
import app.lines.store.db.LinesItem;

import java.util.List;

public class LinesViewModel extends ViewModel {

    public LiveData<List<LinesItem>> lines;

    public LinesViewModel() {
        lines = LinesRepository.getInstance().getLinesLiveData();
        LinesRepository.getInstance().refresh();
    }

    public void deleteLine(LinesItem record) {
        LinesRepository.getInstance().delete(record);
    }

    public LiveData<List<LinesItem>> getLines() {
        return lines;
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
