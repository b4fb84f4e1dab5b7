package com.nordevex.weijsw.config;

import static org.junit.Assert.assertEquals;

import com.j256.ormlite.dao.Dao;
import com.nordevex.weijsw.model.entity.Messages;
import com.nordevex.weijsw.model.entity.Notices;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @Test
    public void tablesAreCreatedAndCleanDataEmptiesThem() throws Exception {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        Dao<Notices.Notice, Integer> notices = db.getDao(Notices.Notice.class);
        Dao<Messages.Message, Integer> messages = db.getDao(Messages.Message.class);
        notices.create(new Notices.Notice());
        messages.create(new Messages.Message());
        assertEquals(1, notices.countOf());
        assertEquals(1, messages.countOf());

        db.cleanData();

        assertEquals(0, notices.countOf());
        assertEquals(0, messages.countOf());
        db.close();
    }
}
