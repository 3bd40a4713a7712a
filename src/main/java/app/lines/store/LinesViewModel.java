/*
 * Connects an editor to the shared repository: add and update pass items straight through. draft
 * keeps a copy of the title and content under edit, so hasChanged can tell whether the user
 * altered them.
 */
package app.lines.store;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import app.lines.store.db.LinesItem;

public class LinesViewModel extends ViewModel {
    public LinesItem draft;

    public void add(LinesItem item) {
        LinesRepository.getInstance().insert(item);
    }

    /**
     * updateDraft must have run first, because draft is dereferenced without a null check.
     */
    public boolean hasChanged(LinesItem item) {
        if (!TextUtils.equals(draft.title, item.title)) {
            return true;
        }
        if (!TextUtils.equals(draft.content, item.content)) {
            return true;
        }
        return false;
    }

    public void updateDraft(LinesItem item) {
        if (draft == null) {
            draft = new LinesItem();
            draft.title = "";
            draft.content = "";
        }
        if (null != item) {
            draft.content = item.content;
            draft.title = item.title;
        }
    }

    public void update(LinesItem item) {
        LinesRepository.getInstance().update(item);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
