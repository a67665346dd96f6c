/*
 * Holds one DNS record as public mutable fields and turns it into display text by record type: an
 * A record shows its address, MX shows priority and target on two lines, SOA shows all seven SOA
 * fields one per line, and any other type shows its value.
 */
package app.domain;

public final class DnsRecord {
    public String adminMailbox;
    public String address;
    public long serial;
    public String type;
    public String value;
    public String name;
    public int ttl;
    public int priority;
    public String primaryServer;
    public int refreshInterval;
    public int retryInterval;
    public int expireInterval;
    public int minimumTtl;

    /**
     * type must be non-null because equals is called on it first. Example: type MX with priority
     * 10 gives the priority line with 10 and then the target line with value.
     */
    public final String describe() {
        if (this.type.equals("A")) {
            return this.address;
        }
        if (!this.type.equals("SOA")) {
            return this.type.equals("MX") ? String.format("优先级: %d\n目标: %s", Integer.valueOf(this.priority), this.value) : this.value;
        }
        return String.format("主域名服务器: %s\n管理员邮箱: %s\n序列号: %d\n刷新时间: %d\n重试时间: %d\n过期时间: %d\n最小TTL: %d", this.primaryServer, this.adminMailbox, Long.valueOf(this.serial), Integer.valueOf(this.refreshInterval), Integer.valueOf(this.retryInterval), Integer.valueOf(this.expireInterval), Integer.valueOf(this.minimumTtl));
    }
}
