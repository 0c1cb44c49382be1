// Stand-in for the app's servers: its whole state, in memory, loaded from seed-data.txt beside this
// class. Tests read and change these public fields to set up a job and to check what it changed.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Data {
    public static class Customer {
        public int id, typeId, branchId, stateId, cityId;
        public String mobile = "", password = "", prefix = "", name = "", email = "", zip = "", address = "";
        /** yyyy-MM-dd, "" when not set. */
        public String dob = "";
        /** Name of the stored profile picture in images, "" when none. */
        public String picture = "";
        public boolean active, verified;
        /** IdentityIDs of the documents sent at registration. */
        public final List<String> documents = new ArrayList<>();
    }

    public static class City {
        public int id, stateId;
        public String name;
    }

    public static class Code {
        public String code, plant, thickness, size, printDate;
        public int productId, brandId;
        /** "5~message" or "6~message" for a code that always gets that reply, else "". */
        public String fixedReply = "";
        /** ActorIds of the members who scanned it ("" for seeded scans by others). */
        public final List<String> scannedBy = new ArrayList<>();
        public Warranty warranty;
    }

    public static class Warranty {
        public int id, productId, brandId;
        /** customerId is the member (ActorId) who generated it; the others are the end customer's. */
        public String customerId = "", memberName = "", customerName = "", mobile = "", email = "", address = "", stateId = "", cityId = "";
        public LocalDate date;
        public final List<String> codes = new ArrayList<>();
    }

    public static class Promotion {
        public int id;
        public String name, shortDesc, image;
        public boolean canReserve, canClaim, canComment;
        public final Set<String> reservedBy = new LinkedHashSet<>(), claimedBy = new LinkedHashSet<>();
        public final List<String> comments = new ArrayList<>();
    }

    public static class Notification {
        public int id, customerId;
        /** date: MM/dd/yyyy hh:mm:ss a */
        public String title, message, image, date, pushType;
        public boolean read, deleted;
    }

    public static class Ticket {
        public int id, productId, rating;
        public String actorId, deviceId, customerName, email, mobile, loyaltyId, details;
    }

    public int latestVersion, scanLimit;
    public boolean maintenance;
    public final Map<Integer, String> types = new LinkedHashMap<>(), branches = new LinkedHashMap<>();
    public final Map<Integer, String> states = new LinkedHashMap<>(), products = new LinkedHashMap<>();
    public final Map<Integer, City> cities = new LinkedHashMap<>();
    /** By mobile. */
    public final Map<String, Customer> customers = new LinkedHashMap<>();
    public final Map<String, Code> codes = new LinkedHashMap<>();
    public final Map<Integer, Warranty> warranties = new LinkedHashMap<>();
    public final Map<Integer, Promotion> promotions = new LinkedHashMap<>();
    /** {image path, action url} */
    public final List<String[]> banners = new ArrayList<>();
    public final Map<Integer, Notification> notifications = new LinkedHashMap<>();
    public final List<Ticket> tickets = new ArrayList<>();
    /** The last OTP made, by mobile. */
    public final Map<String, String> otps = new LinkedHashMap<>();
    /** Uploaded customer pictures, by file name. */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    /** SessionIds of guest logins. */
    public final List<String> guestSessions = new ArrayList<>();
    public final Random random = new Random();

    public Customer customerById(String id) {
        for (Customer c : customers.values())
            if (String.valueOf(c.id).equals(id.trim())) return c;
        return null;
    }

    public String newPassword() {
        return String.valueOf(10000000 + random.nextInt(90000000));
    }

    public int nextCustomerId() {
        int max = 0;
        for (Customer c : customers.values()) max = Math.max(max, c.id);
        return max + 1;
    }

    /** Clears the state and reads the seed again. */
    public synchronized void load() {
        types.clear(); branches.clear(); states.clear(); products.clear(); cities.clear(); customers.clear();
        codes.clear(); warranties.clear(); promotions.clear(); banners.clear(); notifications.clear();
        tickets.clear(); otps.clear(); images.clear(); guestSessions.clear();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Data.class.getResourceAsStream("seed-data.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                parse(line.split("\\|", -1));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void parse(String[] f) {
        switch (f[0]) {
            case "version": latestVersion = Integer.parseInt(f[1]); break;
            case "maintenance": maintenance = f[1].equals("1"); break;
            case "scanlimit": scanLimit = Integer.parseInt(f[1]); break;
            case "type": types.put(Integer.parseInt(f[1]), f[2]); break;
            case "branch": branches.put(Integer.parseInt(f[1]), f[2]); break;
            case "state": states.put(Integer.parseInt(f[1]), f[2]); break;
            case "product": products.put(Integer.parseInt(f[1]), f[2]); break;
            case "city": {
                City c = new City();
                c.id = Integer.parseInt(f[1]);
                c.stateId = Integer.parseInt(f[2]);
                c.name = f[3];
                cities.put(c.id, c);
                break;
            }
            case "customer": {
                Customer c = new Customer();
                c.id = Integer.parseInt(f[1]);
                c.mobile = f[2];
                c.password = f[3];
                c.active = f[4].equals("1");
                c.verified = f[5].equals("1");
                c.prefix = f[6];
                c.name = f[7];
                c.email = f[8];
                c.typeId = Integer.parseInt(f[9]);
                c.branchId = Integer.parseInt(f[10]);
                c.stateId = Integer.parseInt(f[11]);
                c.cityId = Integer.parseInt(f[12]);
                c.zip = f[13];
                c.address = f[14];
                c.dob = f[15];
                customers.put(c.mobile, c);
                break;
            }
            case "code": {
                Code c = new Code();
                c.code = f[1];
                c.productId = Integer.parseInt(f[2]);
                c.plant = f[3];
                c.thickness = f[4];
                c.size = f[5];
                c.printDate = f[6];
                c.brandId = Integer.parseInt(f[7]);
                for (int i = Integer.parseInt(f[8]); i > 0; i--) c.scannedBy.add("");
                c.fixedReply = f[9];
                codes.put(c.code, c);
                break;
            }
            case "warranty": {
                Warranty w = new Warranty();
                w.id = Integer.parseInt(f[1]);
                w.customerId = f[2];
                Customer c = customerById(f[2]);
                w.memberName = w.customerName = c.name;
                w.mobile = c.mobile;
                w.email = c.email;
                w.address = c.address;
                w.stateId = String.valueOf(c.stateId);
                w.cityId = String.valueOf(c.cityId);
                w.productId = Integer.parseInt(f[3]);
                w.date = LocalDate.parse(f[4]);
                for (String code : f[5].split(",")) {
                    Code k = codes.get(code);
                    w.brandId = k.brandId;
                    k.warranty = w;
                    w.codes.add(code);
                }
                warranties.put(w.id, w);
                break;
            }
            case "promotion": {
                Promotion p = new Promotion();
                p.id = Integer.parseInt(f[1]);
                p.name = f[2];
                p.shortDesc = f[3];
                p.image = f[4];
                p.canReserve = f[5].equals("1");
                p.canClaim = f[6].equals("1");
                p.canComment = f[7].equals("1");
                promotions.put(p.id, p);
                break;
            }
            case "banner": banners.add(new String[] {f[1], f[2]}); break;
            case "notification": {
                Notification n = new Notification();
                n.id = Integer.parseInt(f[1]);
                n.customerId = Integer.parseInt(f[2]);
                n.title = f[3];
                n.message = f[4];
                n.image = f[5];
                n.date = f[6];
                n.pushType = f[7];
                n.read = f[8].equals("1");
                notifications.put(n.id, n);
                break;
            }
            default: throw new IllegalArgumentException("seed-data.txt: unknown record " + f[0]);
        }
    }
}
