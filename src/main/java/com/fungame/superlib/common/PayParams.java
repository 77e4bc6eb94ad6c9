/*
 * Order description the game builds for FunPackSdk.pay and gameReceivePaySuccess. The product
 * fields, price, the game's order number and the extension can be read back, while the account,
 * role and server fields can only be set.
 */
package com.fungame.superlib.common;

/**
 * Price is in fen.
 */
public class PayParams {
    private String productId;
    /**
     * Whole fen, so a 6-yuan item is 600. An int tops out at 2147483647 fen, about 21.47 million
     * yuan.
     */
    private int price;
    private String productName;
    private String productDesc;
    /**
     * The game's own order number; the channel test shows "42" set here appearing as orderId in
     * the logged PayOrderInfo.
     */
    private String cpOrderNo;
    private String extension;
    private String accountId;
    private String roleId;
    /**
     * The server id is a String here but an int in GameRoleInfo.
     */
    private String serverId;
    /**
     * The role level is an int here but a String in GameRoleInfo.
     */
    private int roleLevel;
    private String serverName;
    private String roleName;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public void setCpOrderNo(String cpOrderNo) {
        this.cpOrderNo = cpOrderNo;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
