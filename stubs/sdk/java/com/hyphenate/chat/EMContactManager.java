// Stand-in for the Hyphenate IM SDK: contacts. There is no IM server, so the contact list is empty.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>();
    }
}
