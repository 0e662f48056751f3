-- Stand-in for the app's backend (not the real one), written from what the app sends and parses:
-- the small seed that backend.Backend runs after creating its tables (Backend.start(port, Backend.SEED)).
-- Plain INSERTs; the tables are created by Backend (see its schema()). Images name files that do not exist.
--
-- user 1 "seller" / "seller-uid-1": owns all six cars (CARS_NUMBER 6 of ALLOWED_CARS 10), golden profile
-- cars: 1 Emirates Benzin (price lowered 95000 -> 89000), 2 Emirates Benzin (bid car, one pending bid),
--       3 Emirates Diesel, 4 Jordan Benzin, 5 Jordan Electric, 6 Germany Benzin with PUBLISH 3 ("Europe")

INSERT INTO PERSONAL_DATA (USER_ID, USERNAME, PASSWORD, NAME, COUNTRY, CITY, PHONE, E_MAIL, BIRTHDAY, ADDRESS, COMPANY,
    LOGIN_METHOD, ALLOWED_CARS, CARS_NUMBER, GOLDEN_PROFILE, APP_VERSION, TOKEN)
VALUES (1, 'seller', 'seller-uid-1', 'Samir Haddad', 'Emirates', 'Dubai', '+971501234567', 'seller@example.com',
    '5.3.1985', 'Sheikh Zayed Road 1', '', 'PHONE', 10, 6, 'Y', 16, '');

INSERT INTO car_basic_data (CAR_ID, USER_ID, DATE, STATUS, BRAND, SUB_BRAND, FUEL, PRICE_OLD, PRICE, KM, POWER, MODEL,
    CAR_COUNTRY, CAR_CITY, CAR_PHONE, EXTRA_INFO, SEEN, BID, IMAGES, PUBLISH) VALUES
(1, 1, '2024-03-01 09:15:00', 'Used', 'Mercedes Benz', 'C 200', 'Benzin', 95000, 89000, 62000, 184, 2016,
    'Emirates', 'Dubai', '+971501234567', 'Full service history', 12, 'N',
    'Emirates/1700000000000_0_01,Emirates/1700000000000_0_02', 1),
(2, 1, '2024-03-05 18:40:00', 'New', 'Toyota', 'Land Cruiser', 'Benzin', 310000, 310000, 0, 409, 2024,
    'Emirates', 'AbuDhabi', '+971501234567', 'Bids welcome', 3, 'Y', 'Emirates/1700000000001_1_01', 1),
(3, 1, '2024-02-20 12:00:00', 'Used', 'Nissan', 'Patrol', 'Diesel', 120000, 120000, 140000, 275, 2012,
    'Emirates', 'RasAlKhaimah', '+971501234567', '', 0, 'N', '', 1),
(4, 1, '2024-02-28 08:30:00', 'Used', 'Hyundai', 'Elantra', 'Benzin', 9500, 9500, 98000, 147, 2016,
    'Jordan', 'AMMAN', '+962791234567', 'One owner', 5, 'N', 'Jordan/1700000000002_3_01', 1),
(5, 1, '2024-03-02 16:45:00', 'New', 'Tesla', 'Model 3', 'Electric', 32000, 32000, 0, 283, 2023,
    'Jordan', 'Erbid', '+962791234567', '', 1, 'N', '', 1),
(6, 1, '2024-01-15 10:00:00', 'Used', 'BMW', '525', 'Benzin', 41000, 41000, 45000, 252, 2019,
    'Germany', 'Berlin', '+4915112345678', 'Import on order', 7, 'N', '', 3);

INSERT INTO CONTACT_DATA (CAR_ID, WHATSAPP, CALL_PHONE, SMS, MESSENGER) VALUES
(1, 'Y', 'Y', 'N', 'N'), (2, 'Y', 'Y', 'Y', 'N'), (3, 'N', 'Y', 'N', 'N'),
(4, 'Y', 'N', 'Y', 'N'), (5, 'N', 'Y', 'N', 'N'), (6, 'Y', 'Y', 'N', 'N');

INSERT INTO PAYMENT_DATA (CAR_ID, CASH, BANK) VALUES
(1, 'Y', 'Y'), (2, 'N', 'Y'), (3, 'Y', 'N'), (4, 'Y', 'N'), (5, 'Y', 'Y'), (6, 'N', 'Y');

INSERT INTO CAR_OVERVIEW_DATA (CAR_ID, CHASES, OUTER_COLOR, SEATS_TYPE, SUN_ROOF, SPRAY) VALUES
(1, '', 'Silver', 'Leather', 'Y', 'Original'), (2, '', 'White', 'Leather', 'Y', 'Original'),
(3, '', 'Black', 'Textile', 'N', 'Partly resprayed'), (4, '', 'Blue', 'Textile', 'N', 'Original'),
(5, '', 'Red', 'Sportif', 'Y', 'Original'), (6, '', 'Grey', 'Textile and Leather', 'N', 'Original');

INSERT INTO CAR_MOTOR_DATA (CAR_ID, TRANSMISSION, SPEEDS, MOTOR_CAPACITY, CYLINDERS) VALUES
(1, 'Automatic', '', '2000', '4'), (2, 'Tiptronic', '', '3500', '6'), (3, 'Automatic', '', '4800', '6'),
(4, 'Gear', '', '1600', '4'), (5, 'Automatic', '', '0', '4'), (6, 'Automatic', '', '3000', '6');

INSERT INTO CAR_SECURITY_DATA (CAR_ID, DRIVER_AIRBAG, CO_DRIVER_AIRBAG, SIDE_AIRBAG, ABS, XENON, SERVO_STEERING,
    FIXING_SPEED) VALUES
(1, 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y'), (2, 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y'), (3, 'Y', 'Y', 'N', 'Y', 'N', 'Y', 'N'),
(4, 'Y', 'Y', 'N', 'Y', 'N', 'Y', 'N'), (5, 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y'), (6, 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y');

INSERT INTO CAR_MEDIA_DATA (CAR_ID, MP3, BOARD_COMPUTER, FINGER_PRINT, BLUETOOTH, CD_ROM) VALUES
(1, 'Y', 'Y', 'N', 'Y', 'N'), (2, 'Y', 'Y', 'Y', 'Y', 'N'), (3, 'Y', 'N', 'N', 'N', 'Y'),
(4, 'Y', 'N', 'N', 'Y', 'N'), (5, 'Y', 'Y', 'Y', 'Y', 'N'), (6, 'Y', 'Y', 'N', 'Y', 'N');

INSERT INTO CAR_EXTRA_DATA (CAR_ID, ELECTRICAL_WINDOWS, FRONT_SENSOR, BACK_SENSOR, ELECTRICAL_MIRRORS, ELECTRICAL_SEATS,
    AIR_CONDITION, SEAT_HEATING, NAVIGATION, MULTIFUNCTION_WHEEL, RAIN_SENSOR, ALU_WHEELS) VALUES
(1, 'Y', 'Y', 'Y', 'Y', 'N', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y'), (2, 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y'),
(3, 'Y', 'N', 'Y', 'Y', 'N', 'Y', 'N', 'N', 'N', 'N', 'Y'), (4, 'Y', 'N', 'N', 'N', 'N', 'Y', 'N', 'N', 'N', 'N', 'N'),
(5, 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y'), (6, 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y');

-- bid summary of car 2: row 0 = owner with the start price, then one pending bid ("D")
INSERT INTO CAR_BID_DATA (CAR_ID, USERNAME, PASSWORD, PRICE, DECISION, TOKEN, DATE) VALUES
(2, 'seller', 'seller-uid-1', 310000, '', '', '2024-03-05 18:40:00'),
(2, 'bidder', 'bidder-uid-7', 341000, 'D', '', 'Mar 6, 2024 10:00:00 AM');

INSERT INTO INFORMATION (CATEGORY, TITLE, TOPIC) VALUES
('GENERAL', 'Posting a car', 'Sign in, open Sell, fill in the four tabs, upload at least three photos, then post.'),
('GENERAL', 'Bidding', 'Cars with the bid icon take offers; every bid must be at least 10% above the last one.');
