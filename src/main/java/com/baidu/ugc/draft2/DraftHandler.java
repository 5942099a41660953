/*
 * Runs draft requests on the IO thread's looper. Each DraftManager message code selects a
 * DraftStore operation, whose inputs come from the message's Bundle or from fields on the shared
 * manager. Every case except MSG_BACKUP_ALL then posts a notifier to the manager's main handler,
 * so callbacks run on the main looper. One looper serves every message, so requests run one at a
 * time in the order they were sent. Results such as the loaded draft or the draft list are written
 * into manager fields, and the notifiers read them later.
 */
package com.baidu.ugc.draft2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.ugc.drafs.model.VideoDraftBean;

import java.util.ArrayList;

class DraftHandler extends Handler {

    final DraftManager manager;

    DraftHandler(final DraftManager manager, final Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(final Message msg) {
        // A null message is dropped; getData() creates an empty Bundle when none was set, so a
        // missing key reads below as null for strings and 0 for ints and longs.
        if (msg == null || msg.getData() == null) {
            return;
        }

        Bundle b = msg.getData();
        switch (msg.what) {
        case DraftManager.MSG_CREATE_DRAFT:
            manager.draftStore.createDraft(b.getString("draftName"),
                    b.getString("userId"), b.getInt("resumeRoute"),
                    b.getLong("timeStamp"));

            manager.mainHandler.post(new CreateNotifier(this));
            break;
        case DraftManager.MSG_DELETE_DRAFT:

                    manager.draftStore.deleteDraft(b.getString("draftName"));
                    // The name may be a comma-separated list from removeSelectedDrafts;
                    // deleteFiles splits it and removes each named draft folder.
                    DraftManager.deleteFiles(b.getString("draftName"));

            manager.mainHandler.post(new DeleteNotifier(this));
            break;
        case DraftManager.MSG_SAVE_DRAFT:
            VideoDraftBean bean = (VideoDraftBean) b.getSerializable("bean");
            manager.draftStore.updateDraft(bean);
            manager.mainHandler.post(new SaveNotifier(this));
            break;
        case DraftManager.MSG_LOAD_DRAFT:
            // The loaded draft replaces currentDraft before LoadNotifier runs, and LoadNotifier
            // reads it back from the manager.
            manager.currentDraft = manager.draftStore.loadDraft(b
                    .getString("draftName"));
            manager.mainHandler.post(new LoadNotifier(this));
            break;
        case DraftManager.MSG_QUERY_DRAFT:

                    VideoDraftBean draft = manager.draftStore.queryDraft(b.getString("draftName"),
                            b.getString("userId"));
                    manager.mainHandler.post(new QueryNotifier(this, draft));

            break;
        case DraftManager.MSG_LOAD_LIST:
            // Fills the manager's shared drafts list in place for the given user; ListNotifier
            // then hands that same list to the callback.
            manager.draftStore.loadDrafts(manager.drafts, b.getString("userId"));
            manager.mainHandler.post(new ListNotifier(this));
            break;
        case DraftManager.MSG_CLEAR_DRAFTS:
            manager.draftStore.clearDrafts();
            manager.drafts.clear();
            manager.mainHandler.post(new ClearAllNotifier(this));
            break;
        case DraftManager.MSG_BACKUP_DRAFT:
            // Inserts manager.backupDraft as it stands when this message runs, not as it was when
            // the message was sent.
            manager.draftStore.insertDraft(manager.backupDraft);
            manager.mainHandler.post(new BackupNotifier(this));
            break;
        case DraftManager.MSG_SET_BACKUP:
            manager.draftStore.setBackup(b.getString("draftName"), b.getInt("backup"));
            manager.mainHandler.post(new BackupDoneNotifier(this));
            break;
        case DraftManager.MSG_BACKUP_ALL:
            // The steps run in this order on one thread: the store changes come first, then the
            // folders the store reports as removed are deleted. Only after the final name list is
            // read are unlisted draft folders removed, so a folder whose name is still listed is
            // kept.
            manager.draftStore.restoreBackups();
            manager.draftStore
                    .deleteWhere("backup", "" + DraftManager.BACKUP_ACTIVE);
            String backups = manager.draftStore.getRemovedDraftNames();
            // An empty result skips deletion; a comma-separated result is split inside
            // deleteFiles.
            if (!TextUtils.isEmpty(backups)) {
                DraftManager.deleteFiles(backups);
            }
            manager.draftStore.updateWhere("visibility",
                    "" + DraftManager.VISIBILITY_HIDDEN, "visibility",
                    DraftManager.VISIBILITY_VISIBLE);
            ArrayList<String> names = manager.draftStore.getDraftNames();
            // A null list skips the sweep; an empty list would make every draft folder count as
            // unlisted.
            if (names != null) {
                DraftManager.deleteUnlistedFiles(names);
            }
            manager.cleanTempFiles();
            break;
        default:
        }
    }
}
