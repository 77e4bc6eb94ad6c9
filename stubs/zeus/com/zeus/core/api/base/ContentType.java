// Stand-in for the Zeus platform SDK: kind of text given to the sensitive words check.
package com.zeus.core.api.base;

public enum ContentType {
    CHAT
}
