// Stand-in for the Zeus platform SDK: a gift bag entry.
package com.zeus.user.api.gift.entity;

public class GiftBagInfo {
}
